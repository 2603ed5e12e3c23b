/*
 * Turns binding-result messages into database updates, a toast and closing the binding activity.
 * Each handled case ends with finish(), so one such message closes the screen; any other what
 * value is ignored. It writes to the activity's db, sname and jo.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import com.utils.Utils;
import com.utils.cache.PerfHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles binding results: 10001 and 10002 are failures and 10022 carries the user info.
 */
class BindingMessageHandler extends Handler {
    final WeiboBangdingActivity bindingActivity;

    BindingMessageHandler(WeiboBangdingActivity activity) {
        bindingActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10002:
            // msg.obj is read as "platform,message" text. For example, "sina,token expired" gives
            // web "sina". With no comma, indexOf returns -1 and substring throws.
            String code = String.valueOf(msg.obj);
            String web = code.substring(0, code.indexOf(","));
            // Marks the platform unbound and stores the text "null" as its account id.
            bindingActivity.db.up_webo(web, "false", "null");
            // Only these six platform names have their stored user name set to a single space; for
            // any other name the stored user name is left as it is.
            if (web.equals("sina")) {
                bindingActivity.db.up_webouserinfo("sina", " ");
            } else if (web.equals("qq")) {
                bindingActivity.db.up_webouserinfo("qq", " ");
            } else if (web.equals("renren")) {
                bindingActivity.db.up_webouserinfo("renren", " ");
            } else if (web.equals("163")) {
                bindingActivity.db.up_webouserinfo("163", " ");
            } else if (web.equals("sohu")) {
                bindingActivity.db.up_webouserinfo("sohu", " ");
            } else if (web.equals("kaixin")) {
                bindingActivity.db.up_webouserinfo("kaixin", " ");
            }
            // The text after the first comma, e.g. "token expired", is placed before the failure
            // suffix in the toast.
            String messagestr = code.substring(code.indexOf(",") + 1);
            Utils.showToast(messagestr + ",绑定失败");
            bindingActivity.finish();
            break;
        case 10001:
            // The server does not know the account: UserInfoThread has already marked it unbound.
            Utils.showToast(String.valueOf(msg.obj));
            bindingActivity.finish();
            break;
        case 10022:
            // If a key is missing, getString throws JSONException, which skips the saves below.
            // The success toast and finish still run.
            bindingActivity.jo = (JSONObject) msg.obj;
            try {
                String name = bindingActivity.jo.getString("name");
                String pic = bindingActivity.jo.getString("profile_image_url");
                // The avatar URL is stored under sname plus "_img", e.g. "sina_img".
                PerfHelper.setInfo(bindingActivity.sname + "_img", pic);
                bindingActivity.db.up_webouserinfo(bindingActivity.sname, name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Utils.showToast("绑定成功");
            bindingActivity.finish();
            break;
        }
    }

}
