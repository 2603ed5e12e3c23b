/*
 * Picks one cached splash ad and shows it in the activity's mainroot layout, and provides static
 * helpers that download, unzip and delete ad files under FileUtils.sdPath plus adDir. The
 * constructor reads the ad list saved under "initad_data" by AdRequests.loadAds. It deletes the
 * files of expired ads, then renders the running ad that started most recently, as a VideoView for
 * "video" or a WebView for "html". The listener classes share hasContent and clicked with this
 * object. Run as an AsyncTask, its background step only calls AdManager.preloadAds.
 */
package com.ellavel.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.ellavel.ViewIds;
import com.utils.FileUtils;
import com.utils.ZipUtils;
import com.utils.cache.PerfHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 显示开屏广告：从缓存的广告数据中选出一个 html 或视频广告，在主布局中展示。
 */
public class AdLoader extends AsyncTask {

	/**
	 * Folder name under FileUtils.sdPath. Each ad unpacks to adDir/<id>/ and its archive is kept
	 * at adDir/<id>.zip.
	 */
	public static String adDir = "ad";
	/**
	 * Its context must be an Activity containing a RelativeLayout with id ViewIds.mainroot. The
	 * finish handlers further cast it to BaseInitActivity.
	 */
	public View container;
	/**
	 * Set true once an ad file is found and put on screen. The finish handlers set it false while
	 * moving the activity on and true again afterwards.
	 */
	public boolean hasContent = false;
	/**
	 * Set by the tap and link handlers when the user opens the ad.
	 */
	public boolean clicked = false;

    public AdLoader(View container){
        this.container = container;
        // Any exception from reading the stored data, parsing times, deleting files or building
        // views is caught and dropped, so a bad cache simply shows no ad.
        try{
            String result = PerfHelper.getStringData("initad_data");
            // parseAdList has already removed ads marked invalid and ids that resolve outside the
            // ad folder.
            List<SplashAd> ads = AdRequests.parseAdList(result);
            if (ads != null &&  ads.size() != 0) {
                long now = System.currentTimeMillis()/1000l;
                long mind=Long.MAX_VALUE;
                int minPos=Integer.MAX_VALUE;
                int i=0;
                // pick the started, unexpired ad with the most recent start time, drop expired ones
                for(int j=0,len=ads.size();j<len;j++){
                    // Start and end times are epoch seconds. Example: now 1000, starts 900 and 950
                    // gives l of 100 and 50, so the ad starting at 950 wins. l must be positive,
                    // so ads starting now or later never win, and ads past their end time never win.
                    long l=now-Long.parseLong(ads.get(j).startTime);
                    if(l>0&&l<mind&&now<=Long.parseLong(ads.get(j).endTime)){
                        minPos=j;
                        mind=l;
                    }
                    i++;
                    // Expired ads lose their unpacked files and zip in the same pass, whether or
                    // not another ad is then shown.
                    if(now>Long.parseLong(ads.get(j).endTime)){
                        AdLoader.deleteDir(FileUtils.sdPath + AdLoader.adDir + "/" + ads.get(j).id);
                        File f=new File(FileUtils.sdPath + AdLoader.adDir + "/"+ ads.get(j).id+".zip");
                        f.delete();
                    }
                }
                // minPos stays Integer.MAX_VALUE when no started ad is still running, and that fails this check
                // because i equals the list size.
                if (minPos <= i) {
                    SplashAd ad = ads.get(minPos);
                    if(ad!=null){
                        // Only "html" and "video" types are rendered. Any other type shows
                        // nothing.
                        if ("html".equals(ad.type))
                            this.showHtml(ad);
                        else if ("video".equals(ad.type)) {
                            this.playVideo(ad);
                        }
                    }
                }

            }
        }catch(Exception e){

        }
    }


	/**
	 * Divides by screen density and rounds to nearest. For example, 1080 px at density 2.75 gives
	 * 392.7 + 0.5, which truncates to 393.
	 */
	public static int pxToDp(Context context, float px) {
		return (int) (px
				/ context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * Returns null without any network traffic when the id resolves outside the ad folder, or when
	 * the zip and an index.html or index.mp4 already exist. On HTTP 200 the body is saved and
	 * unpacked by saveAndUnzip, and the returned stream has already been closed by it. Other
	 * response codes return null.
	 */
	public static InputStream downloadAd(String url, SplashAd ad)
			throws IOException {
		File tmpDir = new File(FileUtils.sdPath + AdLoader.adDir);
		if (!tmpDir.exists()) {
			tmpDir.mkdirs();
		}
		if (!isInAdDir(tmpDir, ad.id)) {
			return null;
		}
		File zipFile = new File(tmpDir.getAbsoluteFile() + "/" + ad.id + ".zip");
		File htmlFile = new File(tmpDir.getAbsoluteFile() + "/" + ad.id + "/index.html");
		File videoFile = new File(tmpDir.getAbsoluteFile() + "/" + ad.id + "/index.mp4");
		// An archive counts as cached only if it was also unpacked. A zip without index.html or
		// index.mp4 is downloaded again.
		if (zipFile.exists() && (htmlFile.exists()||videoFile.exists())) {
			return null;
		}
		URL u = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		conn.setDoInput(true);
		conn.setConnectTimeout(10000);
		conn.setRequestMethod("GET");
		conn.connect();
		for (int i = 0; i < 4; ++i) {
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				AdLoader.saveAndUnzip(is, ad);
				return is;
			}
		}
		return null;
	}

	/**
	 * Copies the whole stream into adDir/<id>.zip, closes both streams, then unpacks into
	 * adDir/<id>. An id outside the ad folder closes the stream and throws IOException before
	 * anything is written.
	 */
	public static void saveAndUnzip(InputStream is, SplashAd ad)
			throws IOException {
		File tmpDir = new File(FileUtils.sdPath + AdLoader.adDir);
		if (!tmpDir.exists()) {
			tmpDir.mkdirs();
		}
		if (!isInAdDir(tmpDir, ad.id)) {
			is.close();
			throw new IOException("Invalid ad id: " + ad.id);
		}
		File tmpFile = new File(tmpDir.getAbsoluteFile() + "/" + ad.id + ".zip");
		// An existing zip is reused: FileOutputStream truncates it, so old content does not
		// survive.
		tmpFile.createNewFile();
		FileOutputStream fos = new FileOutputStream(tmpFile);
		byte[] buf = new byte[500*1024];
		int c;
		while ((c = is.read(buf)) != -1) {
			fos.write(buf, 0, c);
			fos.flush();
		}
		fos.close();
		is.close();
		ZipUtils.UnZipFolder(tmpFile.getAbsolutePath(), tmpDir.getAbsoluteFile() + "/" + ad.id);
	}

	/**
	 * Both paths are made canonical, so ".." and symbolic links are resolved before comparing. The
	 * target must lie strictly below the base. With base /sd/ad, id "42" passes as /sd/ad/42,
	 * "../x" fails as /sd/x, and a sibling such as /sd/adx fails because the separator is
	 * required. A path that cannot be resolved counts as outside.
	 */
	private static boolean isInAdDir(File dir, String id) {
		try {
			File base = dir.getCanonicalFile();
			File target = new File(base, id).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Walks the tree and deletes the files it contains. Subfolders and the folder at path are not
	 * themselves deleted. A path that does not exist does nothing.
	 */
	public static void deleteDir(String path){
		File file=new File(path);
		if(file.exists()){
			File childs[]=file.listFiles();
			for(File child:childs){
				if(child.isDirectory()){
					deleteDir(child.getAbsolutePath());
				}else{
					child.delete();
				}
			}
			return;
		}else{
			return;
		}
	}

	/**
	 * 在后台线程中运行：触发广告预加载，不返回广告。
	 */

	protected SplashAd fetchAd(View[] views) {
		AdManager.preloadAds();
		return null;
	}

	protected void onAdLoaded(SplashAd input) {
        super.onPostExecute(input);
	}


	/**
	 * Plays the cached video ad full screen in the main root layout.
	 */

    public void playVideo(SplashAd ad) {
        // The cast requires the container's context to be an Activity with a RelativeLayout
        // mainroot.
        RelativeLayout root = (RelativeLayout) ((Activity) container
                .getContext()).findViewById(ViewIds.mainroot);
        File f = new File(FileUtils.sdPath + AdLoader.adDir + "/"	+ ad.id + "/index.mp4");
        // When index.mp4 is missing, the layout is left untouched and hasContent stays false, so
        // the caller's screen remains.
        if (!f.exists()) {
            hasContent = false;
        } else{
            hasContent = true;
            final VideoView videoView = new VideoView(container.getContext());
            // Existing children are removed so the video fills the root on a black background.
            root.removeAllViews();
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

            rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(rllp);
            root.setBackgroundColor(Color.BLACK);
            root.addView(videoView);
            videoView.setVideoURI(Uri.parse(FileUtils.sdPath + AdLoader.adDir + "/"	+ ad.id + "/index.mp4"));
            // Errors are left to default handling, after which the completion listener moves the
            // activity on, as it does after normal playback.
            videoView.setOnErrorListener(new AdErrorListener(this));
            videoView.setOnCompletionListener(new AdCompletionListener(this));
            videoView.start();
            // Taps are tracked only when the ad has a link. Once the touch listener is set, it
            // consumes every touch on the video.
            if (!"".equals(ad.url)) {
                final GestureDetector gd = new GestureDetector(new AdGestureListener(this, ad));
                videoView.setOnTouchListener(new AdTouchListener(this, gd));
            }
        }
    }

	/**
	 * 展示缓存的 html 广告。
	 */

    public void showHtml(SplashAd ad) {
        RelativeLayout root = (RelativeLayout) ((Activity) container
                .getContext()).findViewById(ViewIds.mainroot);
        File f = new File(FileUtils.sdPath + AdLoader.adDir + "/" + ad.id + "/index.html");
        if (!f.exists()) {
            hasContent = false;
        } else {
            hasContent = true;
            root.removeAllViews();
            root.setBackgroundColor(Color.BLACK);
            WebView adWebView = new WebView(container.getContext());
            // The chrome client is set before the settings and the page client below.
            adWebView.setWebChromeClient(new DatabaseQuotaChromeClient(this));
            if (adWebView != null) {
                AdManager.configureWebView(adWebView);
                adWebView.getSettings().setAllowFileAccess(true);
                adWebView.setBackgroundColor(Color.TRANSPARENT);
                // AdWebViewClient moves the activity on after ad.times milliseconds and routes
                // taps on links to openAdLink.
                adWebView.setWebViewClient(new AdWebViewClient(this, ad));
                adWebView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
                root.addView(adWebView);

                // The screen size in dp is passed to the page as query parameters. For example,
                // 1080x2340 px at density 3 gives h=780 and w=360.
                int h = pxToDp(adWebView.getContext(), adWebView.getContext().getResources().getDisplayMetrics().heightPixels);
                int w = pxToDp(adWebView.getContext(), adWebView.getContext().getResources().getDisplayMetrics().widthPixels);
                adWebView.loadUrl("file://" + FileUtils.sdPath + AdLoader.adDir + "/" + ad.id + "/index.html?"
                        + "&h=" + h + "&w=" + w);
            }
        }
    }

	/**
	 * The cast requires the execute arguments to arrive as a View[] array.
	 */
	protected Object doInBackground(Object[] params) {
		return fetchAd((View[]) params);
	}

	/**
	 * The result is always null from fetchAd and is passed to AsyncTask's default onPostExecute.
	 */
	protected void onPostExecute(Object result) {
		onAdLoaded((SplashAd) result);
	}

}
