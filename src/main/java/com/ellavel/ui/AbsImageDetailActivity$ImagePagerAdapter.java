package com.ellavel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ellavel.fragment.ImageDetailFragment;

/**
 * Page count is fixed when the adapter is built; a new adapter is needed if the picture list
 * changes.
 */
public class AbsImageDetailActivity$ImagePagerAdapter extends FragmentStatePagerAdapter {

    final AbsImageDetailActivity activity;
    private final int count;

    public AbsImageDetailActivity$ImagePagerAdapter(AbsImageDetailActivity activity, FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void destroyItem(ViewGroup container, int pos, Object object) {
		((ImageDetailFragment) object).releaseImage();
		try {
			super.destroyItem(container, pos, object);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        // Reads the activity's pager, so mPager has to be set before the first page is built.
        return ImageDetailFragment.newInstance(position, this.activity.mPager, this.activity.mActivity);
    }
}
