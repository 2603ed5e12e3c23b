/*
 * Reads the ad WebView's page title as data for AdManager. Some titles are parsed into the
 * manager's adInfo, and most others are saved in preferences under a key built from the ad's type
 * and position. It also answers web storage quota requests with a fixed 5 MB.
 */
package com.ellavel.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.utils.cache.PerfHelper;

@SuppressWarnings("deprecation")
class AdWebChromeClient extends WebChromeClient {
	final AdManager adManager;
	private final int adType;
	private final int adPos;
	
	AdWebChromeClient(AdManager m, int type, int pos){
		adManager = m;
		adType = type;
		adPos = pos;
	}
	
	
	//申请扩展缓存的大小
    public void onExceededDatabaseQuota(String url, String databaseIdentifier,  long currentQuota, long estimatedSize,  long totalUsedQuota,  WebStorage.QuotaUpdater quotaUpdater ) {
        // Grants 5 * 1024 * 1024 = 5,242,880 bytes whatever estimatedSize asks for; the method
        // still overrides WebChromeClient's without an @Override annotation, because the signature
        // matches.
        long expectedCapacity = 1024 * 1024 * 5; // 5MB
        quotaUpdater.updateQuota(expectedCapacity);
    };

	@Override
	public void onReceivedTitle(WebView view, String title) {
		adManager.pageTitle = title;
		// A title containing msg or ad_provider, or equal to the page-not-found literal, goes to
		// AdInfo.parseAdInfo. A parse failure is printed and leaves adInfo as it was, and
		// pageTitle is cleared in both cases.
		if (adManager.pageTitle.indexOf("msg") != -1 || adManager.pageTitle.equals("找不到网页") || adManager.pageTitle.indexOf("ad_provider") != -1) {
			try{
				adManager.adInfo = AdInfo.parseAdInfo(adManager.pageTitle);
			}catch(Exception e){
				e.printStackTrace();
			}
			adManager.pageTitle = null;
		}else{
			try{
				// The literal AD and the fixed two-entry adid/count array are skipped. Any other
				// title has each null replaced by 0, e.g. {"count":null} becomes {"count":0}, and
				// is then saved under adname plus type plus pos, such as adname13 for type 1 and
				// pos 3, unless the manager is hidden.
				if (!("AD".equals(title)||"[{\"adid\":\"1\",\"count\":\"1\"},{\"adid\":\"1\",\"count\":\"1\"}]".equals(title))){
					title = title.replace("null", "0");
					
					if (!adManager.hidden){
						PerfHelper.setInfo("adname" + adType + adPos, title);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

}
