/*
 * List adapter for the settings menu, driven by rows of six values: icon resource or 0, title,
 * text-size label flag, arrow flag, action and background resource. getView builds each row and
 * wires either a row click to handleItemClick or, on the push row, a PushSwitchListener on the
 * label. Action "0" opens a confirm dialog whose listeners clear the cache, and "1" does nothing.
 * Any other action must be an Activity class to start. pushOn is shared with PushSwitchListener.
 */
package com.ellavel.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.DrawableResIds;
import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.utils.cache.PerfHelper;

import java.io.File;

public class MenuAdapter extends BaseAdapter {
    /**
     * Reloaded from the push_switcher preference each time the push row is bound, then flipped by
     * PushSwitchListener.
     */
    public boolean pushOn = true;
    View cachedView = null;
    public Activity activity;
    public Object[][] items;
    public ListView listView;

    public MenuAdapter(Activity activity, Object[][] items, ListView listView) {
        super();
        this.activity = activity;
        this.items = items;
        this.listView = listView;
        PerfHelper.getPerferences(this.activity);
    }

    /**
     * 处理项目点击事件
     */

    public void handleItemClick(View v, Object[] item) {
        try {
            // Only a numeric first value lets the click through; any other row is ignored.
            Integer.parseInt(item[0].toString());
        } catch (Exception e) {
            return;
        }

        System.out.println("[:]" + items.length + " : " + item[0] + " "
                + item[1] + " " + item[2] + " " + item[3]);

        if ("0".equals(item[4].toString())) { // 清除缓存

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage("是否清除缓存？")
                    .setPositiveButton("是", new ClearCacheListener(this))
                    .setNegativeButton("否", new CancelListener(this))
                    .show();
        } else if ("1".equals(item[4].toString())) { // 版权

        } else {
            // The action must be a Class here; the title goes along under the "titel" extra key.
            Intent intent = new Intent(activity, (Class<?>) item[4]);
            intent.putExtra("titel", item[1].toString());
            activity.startActivity(intent);
        }
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir
     *            将要删除的文件目录
     */
    public void deleteDir(String dir) {
        File d = new File(dir);
        // listFiles returns null when the path is not a readable directory, so a missing cache
        // folder ends here.
        if (null == d.listFiles()) {
            return;
        }

        // Only files are deleted; the directories themselves, nested ones included, stay in place.
        for (File file : d.listFiles()) {
            if (file.isDirectory()) {
                deleteDir(file.getAbsolutePath());
            } else {
                file.delete();
            }

        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int item) {
        return items[item];
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int p, View convertView, ViewGroup parent) {
        final Object[] item = items[p];
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A new row view is inflated on each call; convertView is not reused.
        View v = inflater.inflate(LayoutIds.set_main_list_item, null);
        v.setBackgroundResource(Integer.parseInt(item[5].toString()));

        ImageView logo = (ImageView) v.findViewById(ViewIds.set_list_item_logo);
        /**有些图标显示，有些不需要显示*/
        if (Integer.parseInt(item[0].toString()) == 0) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setImageResource(Integer.parseInt(item[0].toString()));
        }

        ((TextView) v.findViewById(ViewIds.setting_tv_textsize)).setText(item[1]
                .toString());
        /**
         * id为textsize的textview，显示当前文字大小；push开关项用作开关按钮
         */
        TextView textsize = ((TextView) v.findViewById(ViewIds.textsize));

        // "0" hides the label. Other values show the current size from the set_text preference
        // written by TextSize, with s, m and b shown as small, medium and large. Any other stored
        // value leaves the label text as inflated.
        if ("0".equals(item[2].toString())) {
            textsize.setVisibility(View.GONE);
        } else {
            textsize.setVisibility(View.VISIBLE);
            System.out.println("ada " + item[2].toString());
            String textSize = PerfHelper.getStringData("set_text");
            if ("s".equals(textSize)) {
                textsize.setText("小");
            } else if ("m".equals(textSize)) {
                textsize.setText("中");
            } else if ("b".equals(textSize)) {
                textsize.setText("大");
            }
        }

        ImageView arrow = (ImageView) v.findViewById(ViewIds.set_list_jiantou);

        // item[3] is compared as an object, so it must be the String "1" to show the arrow.
        if ("1".equals(item[3])) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }
        /**
         * push开关按钮
         */
        if (3 == Integer.parseInt(item[0].toString())) {
            pushOn = PerfHelper.getBooleanData("push_switcher");
            if (pushOn) {
                // The on state shows the tuisong_off drawable and the off state shows tuisong_on;
                // PushSwitchListener keeps the same pairing.
                textsize.setBackgroundResource(DrawableResIds.tuisong_off);
            } else {
                textsize.setBackgroundResource(DrawableResIds.tuisong_on);
            }
            textsize.setText("");
            textsize.setOnClickListener(new PushSwitchListener(this, textsize));
        } else {
            v.setOnClickListener(new ItemClickListener(this, p));
        }


        return v;
    }


}
