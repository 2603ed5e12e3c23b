/*
 * Handles taps on the home gallery. Ad items open the URL held in their other field as audio, as
 * video or in the ShowWebInfo page, then return. Other items get an image index computed from
 * their sugfrom source. They are then passed, with the group list for their position, to the
 * fragment's callback.
 */
package com.ellavel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.ellavel.StringIds;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.ui.ShowWebInfo;
import com.utils.Utils;

import java.util.List;

/**
 * Handles gallery taps. Ad items open their target and return early; other items go to the
 * fragment's callback.
 */
class HomeGalleryItemClickListener implements AdapterView.OnItemClickListener {

	final HomeGalleryFragment outerFragment;

	HomeGalleryItemClickListener(final HomeGalleryFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		final Listitem listitem = (Listitem)parent.getItemAtPosition(position);
		if("true".equals(listitem.isad)) {
			Intent adintent = new Intent();
			Uri uri = Uri.parse(listitem.other);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The target is chosen by file suffix. A .mp3 URL opens as audio/mp3 and a .mp4 URL as
			// video/mp4; anything else opens in ShowWebInfo with the URL as the url extra.
			if(listitem.other.endsWith(".mp3")){
				intent.setDataAndType(uri, "audio/mp3");
				outerFragment.context.startActivity(intent);
			}else if(listitem.other.endsWith(".mp4")){
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setType("video/mp4");
				intent.setDataAndType(uri, "video/mp4");
				outerFragment.context.startActivity(intent);
			}else{
				// Only the ShowWebInfo launch is wrapped, and a failure there shows the ad_show
				// toast instead.
				try {
					adintent = new Intent();
					adintent.setClass(outerFragment.context, ShowWebInfo.class);
					adintent.putExtra("url", listitem.other);
					outerFragment.context.startActivity(adintent);
				} catch (Exception e) {
					Utils.showToast(StringIds.ad_show);
				}
			}
			return;
		}
		if(outerFragment.getCallback() == null)
			return;

		// With sugfrom 0 the index is the item's own position in items, which indexOf gives as -1
		// when absent. With 1 it is the match for a PicItem built from nid, title and des inside
		// picItems. Any other value keeps index 0.
		int imageIndex = 0;
		switch(listitem.sugfrom) {
			case 0:
				imageIndex = outerFragment.items.indexOf(listitem);
				break;
			case 1:
				PicItem item = new PicItem();
				item.nid = listitem.nid;
				item.title = listitem.title;
				item.des = listitem.des;

				imageIndex = outerFragment.indexOfItem(outerFragment.picItems, item);
				break;
		}

		// positionToGroup is read at the clicked position, so it must line up with the gallery
		// positions.
		outerFragment.callback.itemClick(listitem, imageIndex, (List) outerFragment.positionToGroup.get(position));
	}
}
