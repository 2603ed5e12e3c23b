package com.ellavel.weibo;

import com.utils.cache.ImageLoadUtils;

/**
 * Runnable that downloads url into savePath and reports through the activity's imageLoadHandler.
 */
class ImageDownloadTask implements Runnable {
    final WeiboShowImageActivity showImageActivity;

    ImageDownloadTask(WeiboShowImageActivity activity, String url, String savePath) {
        showImageActivity = activity;
        this.url = url;
        this.savePath = savePath;
    }

    private final String url;

    private final String savePath;

    @Override
    public void run() {
        ImageLoadUtils.downloadFile(url, savePath, showImageActivity.imageLoadHandler);
    }

}
