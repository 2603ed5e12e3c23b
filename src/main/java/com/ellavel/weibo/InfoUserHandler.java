/*
 * Saves the user's display name from a user-info reply. Only what 3 is handled: the JSON "name" is
 * stored for sname through up_webouserinfo. If the name is missing, the error is printed and
 * nothing is saved.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class InfoUserHandler extends Handler {
    final WeiboInfoActivity infoActivity;

    InfoUserHandler(WeiboInfoActivity activity) {
        infoActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 3:
            JSONObject jo = (JSONObject) msg.obj;
            try {
                String name = jo.getString("name");
                infoActivity.db.up_webouserinfo(infoActivity.sname, name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        }
    }

}
