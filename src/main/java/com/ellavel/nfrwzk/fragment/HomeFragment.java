/*
 * Shows one column as a gallery of headline pages, each sized from the screen dimensions kept in
 * PerfHelper, and opens an article or image viewer on click. findView computes the widths, heights
 * and line count that createItemView later applies, so it has to run first. loadPage builds the
 * list URL from partType and delegates parsing to ContentLoader, and loadGalleryPage first loads
 * local data when offline. partType and partName are saved in onSaveInstanceState and read back in
 * onCreateView when a recreated fragment has no partType.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.fragment.HomeGalleryFragment;
import com.ellavel.fragment.OnGalleryItemClickListener;
import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.ImageDetailActivity;
import com.ellavel.nfrwzk.util.DateUtils;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.ImageWorker;
import com.utils.cache.PerfHelper;

import java.util.List;

import org.json.JSONException;

public class HomeFragment extends HomeGalleryFragment implements OnGalleryItemClickListener{
	private String partType;
	private String partName;

	public HomeFragment() {
		// Made by reflection from home_fragment (AbsHomeActivity), it shows the "toutiao" column,
		// the one newInstance is given and whose items loadToutiaoList tags.
		this.partType = "toutiao";
	}

	/**
	 * Used by newInstance; partName is passed to ArticleActivity as part_name.
	 */
	public HomeFragment(String parttype, String partname) {
		this.partType = parttype;
		this.partName = partname;
	}
	
	
	private int titleWidth;
	private int dateWidth;
	private int descHeight;
	private int descLines;


	/**
	 * The fragment is its own gallery click callback, so itemClick below handles the taps.
	 */
	public static HomeFragment newInstance(String parttype, String partname) {
		HomeFragment fragment = new HomeFragment(parttype,partname);
		fragment.setCallback(fragment);
		return fragment;
	}

	@Override
	public View createItemView(int position, Listitem item, View convertView, ViewGroup parent, final int size, ImageWorker cacheMgr) {
		// Only a new view is built and bound; a recycled convertView is returned as it is.
		if (convertView == null) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.home_gallery_head, null);
				convertView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			LinearLayout llCircle = (LinearLayout) convertView.findViewById(R.id.ll_home_gallery_circle);
			// One numbered label per page, 1 to size; position must be below size or the highlight
			// below throws.
			TextView tv_index[] = new TextView[size];
			for (int i = 0; i < size; i++) {
				tv_index[i] = new TextView(activity);
				tv_index[i].setText(i + 1 + "");
				tv_index[i].setWidth(30);
				tv_index[i].setHeight(30);
				tv_index[i].setTextSize(12);
				tv_index[i].setTextColor(getResources().getColor(R.color.white));
				tv_index[i].setGravity(Gravity.CENTER);
				llCircle.addView(tv_index[i]);
			}

			// Highlights the label of the current page.
			tv_index[position].setBackgroundResource(R.drawable.gallery_item_bg);
			
			TextView des = (TextView) convertView.findViewById(R.id.home_gallery_describe);
			TextView title = (TextView) convertView.findViewById(R.id.home_gallery_title);
			TextView date = (TextView) convertView.findViewById(R.id.date);
			TextView server_date = (TextView) convertView.findViewById(R.id.tv_gallery_servertime);
			des.setHeight(descHeight);
			des.setLines(descLines);
			title.setText(item.title);
			
			
			String str = item.des;
			// The literal "null" from the server is shown as empty text.
			if (str != null && "null".equals(str)) {
				str = "";
			}
			des.setText(Html.fromHtml(str));
			
			title.setWidth(titleWidth); 
			date.setWidth(dateWidth);
			// Ad items (AdManager.fetchAdList) carry no date.
			date.setText(item.u_date == null ? "" : DateUtils.formatTimeAgo(item.u_date));
			server_date.setText(item.other);
			
			String path = item.icon;
			ImageView img = (ImageView) convertView.findViewById(R.id.home_gallery_image);
			ImageView service_img = (ImageView) convertView.findViewById(R.id.iv_gallery_service);
			setImageSize(img, service_img);
			// The model_text setting switches to text-only mode, in which no image is loaded.
			boolean hasImage = !PerfHelper.getBooleanData("model_text");
			// A path must have at least two non-blank characters to be loaded.
			if (hasImage &&  path != null && path.trim().length() > 1) {
				cacheMgr.loadImage(Urls.main + path, img);
			}
			
			return convertView;
		}
		return convertView;
	}

	
	@Override
	public Data loadGalleryPage(int page, int pageSize) throws IllegalAccessException, java.lang.InstantiationException {
		// When offline, ContentLoader.loadLocalData runs before the superclass loads the page.
		if(!Utils.isNetworkAvailable(activity)){//无网络情况下
			// Page argument 1 is fixed regardless of the page requested.
			ContentLoader.loadLocalData(partType, 1);
		}
		return super.loadGalleryPage(page, pageSize);
	}
	

	@Override
	public Data loadPage(String listurl, int page, int pageSize, boolean more, int cnt) throws IllegalAccessException, JSONException {
		// The passed listurl is replaced by a URL built from partType.
		listurl = Urls.list_url+partType;
		// cnt is subtracted from the item offset: page 2, pageSize 10 and cnt 3 give
		// offset=17&count=10.
		listurl += "&offset=" + (page * pageSize - cnt) + "&count=" + pageSize;
		return ContentLoader.loadToutiaoList(listurl, more);
	}
	
	
	//设置图片的长宽 
	 public void setImageSize(ImageView img,ImageView service_img){
		//宽高比为 480:246
		 int width =	PerfHelper.getIntData(PerfHelper.phone_w);
		 // Keeps the 480:246 ratio: a width of 720 gives a height of 369.
		 int height = width * 246 / 480;
		 img.setLayoutParams(new FrameLayout.LayoutParams(width,height));
		 service_img.setLayoutParams(new FrameLayout.LayoutParams(width,height));
		 
	}

	 View helpView;
	 private ImageView helpImage;
	public void findView(){
		//首次使用时显示帮助界面
		if (!PerfHelper.getBooleanData("toutiao_help")) {
			helpView = getActivity().findViewById(R.id.rl_toutiao_help);
			helpImage = (ImageView) getActivity().findViewById(R.id.iv_toutiao_help);
			helpView.setVisibility(View.VISIBLE);
			PerfHelper.setInfo("toutiao_help", true);
			helpImage.setOnClickListener(new HideOnClickListener(this) );
		}
		
		super.findView();
		int phone_w = PerfHelper.getIntData(PerfHelper.phone_w);
		// For 480 by 800: gallery_h 246, dateWidth 60, titleWidth 420, name_h 300, descHeight 254,
		// descLines (254-40)/45 = 4.
		int gallery_h = phone_w * 246 / 480;//图片的高度
		dateWidth = 60 * phone_w / 480;//系统时间的宽度
		titleWidth = phone_w - dateWidth;//标题的宽度
		int phone_h = PerfHelper.getIntData(PerfHelper.phone_h);
		int name_h = phone_h * 300 / 800;
		descHeight = phone_h - gallery_h - name_h ;//简述的高度
		int labelHeight = 40;//文字标签的高度
		int lineHeight = 45;//文字行高
		descLines = (descHeight - labelHeight) /lineHeight;//文字行数
	}

	/**
	 * sugfrom 0 opens an article and passes the list through ShareApplication.tempList; 1 opens
	 * the image viewer with the list in ShareApplication.itemList.
	 */
	@Override
	public void itemClick(Listitem l, int i, List list) {
		Intent intent = new Intent();
		switch (l.sugfrom) {
			case 0:
				ShareApplication.tempList = list;
				intent.setClass(activity, ArticleActivity.class);
				intent.putExtra("part_name",partName);
				// The index comes from textItems, not from the click position i, so it is -1 when
				// l is not in textItems.
				intent.putExtra("current_index", textItems.indexOf(l));
				intent.putExtra("item", l);
				break;
			case 1://相册
				PicItem ditem = new PicItem();
				ditem.title = l.title;
				ditem.icon = l.icon;
				ditem.nid = l.nid;
				intent.setClass(activity, ImageDetailActivity.class);
				intent.putExtra("current_index", i);
				intent.putExtra("content", ditem);
				ShareApplication.itemList = list;
				break;
			default:
				// No screen shows other kinds; an intent without a target would not resolve.
				return;
		}
		activity.startActivity(intent);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// Only a fragment created without partType takes the saved values.
		if (partType == null && bundle != null && bundle.containsKey("HomeFragment:parttype")) {
			partType = bundle.getString("HomeFragment:parttype");
			partName = bundle.getString("HomeFragment:partname");
		}
		// A recreated fragment handles its own gallery clicks too.
		setCallback(this);
		return super.onCreateView(inflater, container, bundle);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreateView.
		outState.putString("HomeFragment:parttype", partType);
		outState.putString("HomeFragment:partname", partName);
	}

}
