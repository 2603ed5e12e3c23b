/*
 * Drives the article WebView. It records and downloads the images the page requests, and it
 * finishes each loaded article by applying day or night styling, showing ads, marking the article
 * read and asking the page for its HTML to keep a local copy. It sends clicked links to the
 * activity, the music player, the image viewer, system players or an in-app browser. A finished
 * "data:back," page pops the activity's articleList and reloads through initData, and values
 * placed inside JavaScript calls go through escapeJs first.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellavel.ad.AdManager;
import com.ellavel.app.ShareApplication;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.ui.ShowWebInfo;
import com.utils.FileUtils;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.io.File;
import java.net.URLDecoder;
import java.util.Collections;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

class ArticleWebViewClient extends WebViewClient {
    final ArticleActivity activity;

    ArticleWebViewClient(ArticleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Local file resources only send message 1 to the activity handler; they are neither
        // recorded nor downloaded.
        if (url.startsWith("file")) {
            activity.handler.sendEmptyMessage(1);
        } else {
            if (url.endsWith("png") || url.endsWith("jpg")) {
                activity.handler.sendEmptyMessage(1);
                String file_name = FileUtils.converPathToName(url);
                String key = url.replace(Urls.main, "")
                        .replaceAll("file://", "");
                String val = "file://" + FileUtils.sdPath + "image/" + file_name;
                activity.urls.put(key, val);
                new ImageDownloadThread(this, file_name, url).start();
            }
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Back navigation arrives as this finished URL, which is the empty page that the toolbar's
        // back button loads with type "back".
        String back = "data:back,";
        // 点击后退
        if (url.equals(back)) {
            // The last entry is the article being left, so it is removed and the new last entry
            // becomes current; when the list empties, the item at current_index in
            // ShareApplication.tempList is used instead.
            if(activity.articleList!=null&&activity.articleList.size()>0){
                activity.articleList.remove(activity.articleList.size() - 1);
                if (activity.articleList.size() > 0) {
                    activity.current_item = activity.articleList
                            .get(activity.articleList.size() - 1);
                } else {
                    activity.current_item = (Listitem) ShareApplication.tempList
                            .get(activity.current_index);
                }
            }
            activity.load.setVisibility(View.VISIBLE);
            // flag makes the next finished article page call pageDown(true) once and then clear
            // itself.
            activity.flag = true;
            activity.initData();
        } else if (!url.startsWith("data")) {
            activity.handler.sendEmptyMessage(1);
            // The bundled error page only sends message 1; styling, ads, the read mark and caching
            // are skipped for it.
            if ("file:///android_asset/errorzh.html".equals(url)) {
                // 不作任何处理
            }else {
                if (activity.flag) {
                    activity.flag = false;
                    activity.wv.pageDown(true);
                }
                activity.onPageFinish();
                // The "isdate" preference selects night mode: the page's nightMode() or dayMode()
                // script runs, and the icon, WebView background and loading-text colour are set to
                // match.
                if (PerfHelper.getBooleanData("isdate")) {
                    activity.wv.loadUrl("javascript:nightMode()");
                    activity.date_image
                            .setImageResource(R.drawable.article_day_new);
                    activity.wv.setBackgroundColor(activity.getResources()
                            .getColor(R.color.bg_color_night));
                    activity.loadtext.setTextColor(activity.getResources()
                            .getColor(R.color.bg_color_default));
                } else {
                    activity.wv.loadUrl("javascript:dayMode()");
                    activity.date_image
                            .setImageResource(R.drawable.article_night_new);
                    activity.wv.setBackgroundColor(activity.getResources()
                            .getColor(R.color.bg_color_default));
                    activity.loadtext.setTextColor(activity.getResources()
                            .getColor(R.color.bg_color_night));
                }
                // 弹屏广告
                new AdManager().showPopupAd(activity, 2, 3, "");
                // 底部固定广告
                new AdManager().loadAdIntoView(activity, 1, 4,
                        activity.findViewById(R.id.viewid), "");
                // 修改已读动画
                LocalDataStore.markRead(activity.current_item.n_mark);
                super.onPageFinished(view, url);
                // 判断本地是否有当前的html文件，如果没有的话，通过调用js方法将页面内容返回，在本地生成html文件
                File f = new File(FileUtils.sdPath + "html/"
                        + activity.current_item.nid + ".html");
                // An existing sdPath/html/<nid>.html file skips this step. Otherwise, and only
                // when the device is online, the page's loadhtml object receives the nid, the
                // n_mark and the document's inner HTML wrapped in head tags, with escapeJs keeping
                // the two values inside their quoted literals.
                if (!f.exists()) {
                    if (Utils.isNetworkAvailable(activity)) {
                        activity.wv.loadUrl("javascript:window.loadhtml.showHTML('" + escapeJs(activity.current_item.nid) + "', '" + escapeJs(activity.current_item.n_mark) + "', '<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    } else {
                        // 没有网络
                    }
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the URL itself; only the non-http
        // fallthrough below sets false.
        boolean ret = true;
        // ArticleActivity.onClickLink gets the first chance at every URL, and a true result ends
        // handling here.
        if (activity.onClickLink(url)) {
            // 如果url有效，则已经解析完
        } else if (url.startsWith("link:")) {
            try {
                // url编码使用utf-8
                EncodingUtils.getString(url.getBytes(), "utf-8");
                // 解码
                url = URLDecoder.decode(url, "utf8");
                JSONObject obj = new JSONObject(url.substring(5));
                activity.mp3_id = obj.getString("id");
                String title = obj.getString("title");
                // Clicking the loaded track while it is not stopped (status 3) marks it off on the
                // page and toggles playback off. Any other click records the new track and posts
                // message 1 to statusHandler. A missing field throws and is only logged, and
                // mp3_id stays changed.
                if (activity.mp3_id_old.equals(activity.mp3_id)
                        && activity.mp3_status != 3) {
                    activity.wv.loadUrl("javascript:control('"
                            + escapeJs(activity.mp3_id) + "', false)");
                    activity.toggleMusic(false);
                } else {
                    activity.mp3_title = title;
                    activity.wv.loadUrl("javascript:control('"
                            + escapeJs(activity.mp3_id) + "', true)");
                    // The link gives the audio address and its picture; MusicPlayHandler starts it.
                    activity.mp3_url = obj.getString("url");
                    activity.mp3_icon_url = obj.getString("icon");
                    activity.statusHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.indexOf("undefinde") == -1) {
            if (url.endsWith(".jpg") || url.endsWith(".png")) {
                // 如果是图片的话
                PicItem li = new PicItem();
                li.nid = activity.current_item.nid;
                li.title = activity.current_item.title;
                li.des = activity.current_item.des;
                String cid = activity.current_item.cid;
                // The picture item's cid joins the category, the article id and "_article", so cid
                // 5 and nid 12 give "5_12_article". The intent's type extra keeps the bare cid.
                li.cid = activity.current_item.cid + "_"
                        + activity.current_item.nid + "_article";
                Intent intent = new Intent(activity, ImageDetailActivity.class);
                intent.putExtra("current_index", 0);
                intent.putExtra("type", cid);
                intent.putExtra("isFromArticle", true);
                intent.putExtra("content", li);
                // The viewer steps through itemList; the article's pictures are its only set.
                ShareApplication.itemList = Collections.singletonList(li);
                activity.startActivity(intent);
            } else if ("ellavel:touch:start".equals(url)
                    || "ellavel:touch:move".equals(url)
                    || "ellavel:touch:end".equals(url)) {
            } else {
                if (url.startsWith("file")) {
                    url = url.replace("file://", Urls.main);
                }
                // Audio and video links go to whichever system app handles the audio/mp3 or
                // video/mp4 type.
                if (url.endsWith(".mp3")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setDataAndType(uri, "audio/mp3");
                    activity.startActivity(intent);
                } else if (url.endsWith(".mp4")) {
                    // 调用系统视频播放器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Uri uri =Uri.parse(url);
                    intent.setType("video/mp4");
                    // setDataAndType sets both the data and the type, replacing the setType call
                    // just before it.
                    intent.setDataAndType(uri, "video/mp4");
                    activity.startActivity(intent);
                } else {
                    // Only http links open ShowWebInfo, and the article stays in this WebView.
                    // Any other link returns false, so the WebView loads it.
                    if (url.startsWith("http")) {
                        // http链接在ShowWebInfo中打开
                        Intent intent = new Intent();
                        intent.setClass(activity, ShowWebInfo.class);
                        intent.putExtra("url", url);
                        activity.startActivity(intent);
                    } else {
                        ret = false;
                    }
                }

            }
        }
        return ret;
    }

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%'
                    || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
