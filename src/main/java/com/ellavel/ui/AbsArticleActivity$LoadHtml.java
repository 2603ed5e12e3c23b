package com.ellavel.ui;

import android.webkit.JavascriptInterface;

import com.ellavel.entity.Entity;
import com.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import com.ellavel.cache.LocalDataStore;

public class AbsArticleActivity$LoadHtml
	extends Entity{
		final AbsArticleActivity activity;

		public AbsArticleActivity$LoadHtml(AbsArticleActivity activity){
			super();
			this.activity = activity;
		}

		@JavascriptInterface
		public synchronized void showHTML(final String nid,final String id,String html){
			if(html.indexOf(activity.lastHtmlHead)!=-1)
				return;
			activity.handler.sendEmptyMessage(1);
			try {
				activity.lastHtmlHead = html.substring(0,50);
			} catch (Exception e) {
				activity.wv.loadUrl("file:///android_asset/errorzh.html");
				return;
			}
			if(html.indexOf("Vertical centering in valid CSS")!=-1){
				return;
			}
			if(html.indexOf("android-weberror.png")!=-1){
				activity.wv.loadUrl("file:///android_asset/errorzh.html");
				return;
			}

			activity.shareURL = AbsArticleActivity.access$1400(activity, "/upload[\\w./]*big[\\w./]*[jpg|png]", html);
			if(activity.shareURL!=null){
				LocalDataStore.updateFavorite("readitem", id, "share_image", activity.shareURL);
			}else{
				activity.shareURL = AbsArticleActivity.access$1400(activity, "/upload[\\w./]*cross[\\w./]*[jpg|png]", html);
				if(activity.shareURL!=null){
					LocalDataStore.updateFavorite("readitem", id, "share_image", activity.shareURL);
				}else{
					activity.shareURL = AbsArticleActivity.access$1400(activity, "/upload[\\w./]*top[\\w./]*[jpg|png]", html);
					if(activity.shareURL!=null){
						LocalDataStore.updateFavorite("readitem", id, "share_image", activity.shareURL);
					}
				}
			}
			activity.urls.put("/ms_images/plug_iphone4.png", "file://"+FileUtils.sdPath+"/image/plug_iphone4.png");
			activity.urls.put("/ms_images/look.png", "file://"+FileUtils.sdPath+"/image/look.png");
			Set set = activity.urls.entrySet();
			Iterator it = set.iterator();
			 while(it.hasNext()) {
				 Map.Entry m = (Entry) it.next();
				html = html.replaceAll((String)m.getKey()	, (String)m.getValue());
			 }
			File f = new File(FileUtils.sdPath+"html/");
			if(!f.exists()){
				f.mkdirs();
				}
			File fh = new File(FileUtils.sdPath+"html/"+nid+".html");
			try {
				if (!fh.exists()){
					fh.createNewFile();
					FileOutputStream fos = new FileOutputStream(fh);
					fos.write(html.getBytes("utf-8"));
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
