/*
 * Feeds a list of Listitem entries to a list view. Each row is inflated from listitem_fm_list when
 * no recycled view is given, shows the item's title, and is colored by whether the local readitem
 * table already holds the item's n_mark. Each row view is tagged with its Listitem so code holding
 * the view can read the item back.
 */
package com.ellavel.nfrwzk.ui;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;

import java.util.List;

public class FengmianListAdapter extends BaseAdapter {
   final FengmianListActivity activity;
   Activity context;
   public List items;
   public boolean replyEnabled = false;


   public FengmianListAdapter(FengmianListActivity activity, Activity context, List items) {
      this.activity = activity;
      this.items = items;
      this.context = context;
   }

   public int getCount() {
      return this.items.size();
   }

   public Object getItem(int position) {
      return this.items.get(position);
   }

   public long getItemId(int position) {
      // Every row gets the same id, the list's hash code, so ids do not tell rows apart.
      return this.items.hashCode();
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // A recycled convertView is reused as it is, and only its title and color are reset
         // below.
         convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_fm_list, null);
      }

      Listitem listitem = (Listitem)this.items.get(position);
      TextView titleView = (TextView)convertView.findViewById(R.id.zj_title_text);
      // Items already read are shown in a different color
      if(LocalDataStore.countItems("readitem", "nid=" + DatabaseUtils.sqlEscapeString(String.valueOf(listitem.n_mark))) > 0L) {
         titleView.setTextColor(this.activity.getResources().getColor(R.color.list_item_title_color_r));
      } else {
         titleView.setTextColor(this.activity.getResources().getColor(R.color.list_item_title_color));
      }

      titleView.setText(listitem.title);
      // Both branches above set a color, so a reused row never keeps the previous item's read
      // color.
      convertView.setTag(listitem);
      return convertView;
   }
}
