/*
 * Favorites screen with three tabs (articles, pictures, fm) that share one content container. Each
 * tab's fragment is created on first use and kept for reuse. A switch removes the current fragment
 * and adds the chosen one in a single transaction. It overrides hooks of AbsFavoritesActivity; the
 * selected tab view m_Oldclick and the current fragment frag are inherited fields.
 */
package com.ellavel.nfrwzk.ui;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.fragment.ListFragment_cmn;
import com.ellavel.nfrwzk.fragment.PicListFragment;
import com.ellavel.nfrwzk.fragment.PicListFragment_fm;
import com.ellavel.setting.AbsFavoritesActivity;

public class FavoritesActivity extends AbsFavoritesActivity {

	ListFragment listFragment;
	Fragment picFragment;
	ListFragment fmListFragment;

	@Override
	public void beginCreate() {
		// Three parts match the three move views from initMoveView. Clicking the article tab at
		// start selects it and adds its fragment.
		setPartSize(3);
		setHasAnimation(true);
		btn_click(findViewById(R.id.btn_cmn));
	}

	@Override
	public ImageView[] initMoveView(int l) {
		ImageView[] moveviews = new ImageView[l];
		moveviews[0] = (ImageView) findViewById(R.id.move_cmn);
		moveviews[1] = (ImageView) findViewById(R.id.move_pic);
		moveviews[2] = (ImageView) findViewById(R.id.move_fm);
		return moveviews;
	}

	@Override
	public void btn_click(View v) {
		if (m_Oldclick != null) {
			// A second tap on the selected tab returns early, so the same fragment is never added
			// twice.
			if (m_Oldclick.getId() == v.getId()) {
				return;
			}
			m_Oldclick.setBackgroundDrawable(null);
		}
		m_Oldclick = (TextView) v;
		m_Oldclick.setBackgroundColor(Color.parseColor("#840720"));
		changePart(v, getSupportFragmentManager());
	}

	@Override
	public void changePart(View v, FragmentManager fm) {
		int id = v.getId();
		FragmentTransaction ft;
		switch (id) {
		case R.id.btn_cmn:
			ft = fm.beginTransaction();
			if (listFragment == null) {
				// Kept in a field, so going back to a tab shows the same fragment instance again.
				listFragment = ListFragment_cmn.newInstance("AbsFavoritesActivitylistitemfa", "");
			}
			if (frag != null)
				ft.remove(frag);
			frag = listFragment;
			ft.add(R.id.content, frag);
			ft.commit();

			break;
		case R.id.btn_pic:
			ft = fm.beginTransaction();
			if (frag != null)
				ft.remove(frag);
			if (picFragment == null) {
				picFragment = PicListFragment.newInstance("AbsFavoritesActivitylistitempicfa");
			}
			frag = picFragment;
			ft.add(R.id.content, frag);
			ft.commit();
			break;
		case R.id.btn_fm:
			ft = fm.beginTransaction();
			if (frag != null)
				ft.remove(frag);
			if (fmListFragment == null) {
				fmListFragment = PicListFragment_fm.newInstance("AbsFavoritesActivitylistitemfa", "");
			}
			frag = fmListFragment;
			ft.add(R.id.content, frag);
			ft.commit();
			break;
		default:
			break;
		}
	}
}
