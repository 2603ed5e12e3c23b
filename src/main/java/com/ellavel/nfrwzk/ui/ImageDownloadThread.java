/*
 * Downloads one image that the article page requested, on its own thread, unless image/<fileName>
 * already exists in FileUtils storage. This is the same path that ArticleWebViewClient maps the
 * image to, and failures are only logged.
 */
package com.ellavel.nfrwzk.ui;

import com.utils.FileUtils;
import com.utils.cache.ImageLoadUtils;

class ImageDownloadThread extends Thread {
    private final String fileName;
    private final String url;
    final ArticleWebViewClient client;

    ImageDownloadThread(ArticleWebViewClient client, String fileName, String url) {
        super();
        this.client = client;
        this.fileName = fileName;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            if (!FileUtils.isFileExist("image/"+fileName)) {
                ImageLoadUtils.downloadFile(url, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
