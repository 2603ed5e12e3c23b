/*
 * List adapter over a raw list that it shares with ListFragment and its cached PageData; row views
 * come from the fragment's getHeaderView and getItemView. As the AdCallback, it inserts or removes
 * one placeholder Listitem with isad "true", which getView renders as the stored ad view.
 */
package com.ellavel.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.ellavel.ad.AdCallback;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.setting.AbsFavoritesActivity;

import java.util.List;

public class ItemAdapter extends BaseAdapter implements AdCallback {
	final ListFragment fragment;
	public List items;
	String partType;
	public ItemAdapter(ListFragment fragment,List list, String partType) {
		this.fragment = fragment;
		this.items = list;
		this.partType = partType;
	}
	View adView;
	@Override
	public void removeAdItem(){
		// List.remove uses equals, so this removes the first element equal to a fresh Listitem
		// with isad set; which element matches depends on Listitem.equals.
		Listitem adItemobject = new Listitem();
		adItemobject.isad = "true";
		items.remove(adItemobject);
		adView = null;
		notifyDataSetChanged();
	}
	@Override
	public void addAdItem(View view) {
		if(items==null || items.size() == 0 || !(items.get(0) instanceof Listitem)){
			return;
		}
		// The ad goes at index 1 after a head row and at index 0 otherwise; a list holding only
		// the head row gets no placeholder, though adView is still stored.
		if("true".equals(((Listitem)items.get(0)).ishead)){
			if(items!=null && items.size() > 1 && items.get(1)!=null){
				Listitem adItemobject = new Listitem();
				adItemobject.isad = "true";
				items.add(1, adItemobject);
			}
		}else{
			if(items!=null && items.get(0)!=null){
				Listitem adItemobject = new Listitem();
				adItemobject.isad = "true";
				items.add(0, adItemobject);
			}
		}
		adView = view;
		notifyDataSetChanged();
	}
	
	public void appendItems(List list){
		if(items!=null)
			items.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View itemView, ViewGroup parent) {
		Entity item = (Entity)items.get(index);
		View convertedView = null;
		Listitem listitem = null;
		if(item instanceof Listitem){
			listitem = (Listitem)item;
		}
		// The header is drawn only for a head row at index 0, and never for part types that start
		// with the favorites FLAG.
		if(listitem!=null && "true".equals(listitem.ishead) && index ==0&&!fragment.partType.startsWith(AbsFavoritesActivity.FLAG)){
			convertedView = fragment.getHeaderView(item);
		}else if(listitem!=null && adView!=null && "true".equals(listitem.isad)){
			convertedView = adView;
		}else{
			// A FrameLayout or WebView convert view is discarded rather than passed to getItemView
			// for reuse.
			if(itemView instanceof FrameLayout || itemView instanceof WebView){
				itemView = null;
			}
			convertedView = fragment.getItemView(itemView, item,index);
		}
		return convertedView;
	}

}
