/*
 * Opens WeiboBangdingActivity for the info screen's platform, passing the bind URL and sname.
 * Without a network it only shows a toast.
 */
package com.ellavel.weibo;

import android.content.Intent;
import android.view.View;

import com.ellavel.R;
import com.utils.Utils;

class InfoBindListener implements View.OnClickListener {
    final WeiboInfoActivity infoActivity;

    InfoBindListener(WeiboInfoActivity activity) {
        infoActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (!Utils.isNetworkAvailable(infoActivity)) {
            Utils.showToast(R.string.network_error);
        } else {
            Intent intent = new Intent();
            // For example, uid 42 and sname "qq" give bindUrl + "&uid=42&sname=qq".
            intent.putExtra("m_mainurl", WeiboInfoActivity.bindUrl + "&uid=" + infoActivity.uid + "&sname=" + infoActivity.sname);
            intent.putExtra("sname", infoActivity.sname);
            intent.setClass(infoActivity, WeiboBangdingActivity.class);
            infoActivity.startActivity(intent);
        }
    }

}
