package com.ellavel.weibo;

import com.utils.cache.ImageLoadUtils;

/**
 * Runnable that downloads url, saved under prefix plus its name, and reports through the
 * activity's imageLoadHandler.
 */
class ImageDownloadTask implements Runnable {
    final WeiboShowImageActivity showImageActivity;

    ImageDownloadTask(WeiboShowImageActivity activity, String url, String prefix) {
        showImageActivity = activity;
        this.url = url;
        this.prefix = prefix;
    }

    private final String url;

    private final String prefix;

    @Override
    public void run() {
        ImageLoadUtils.downloadFile(url, prefix, showImageActivity.imageLoadHandler);
    }

}
