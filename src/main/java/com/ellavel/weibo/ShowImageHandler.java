/*
 * Shows a downloaded image in WeiboShowImageActivity. It hides the progress view and draws the
 * bitmap, or shows a failure toast.
 */
package com.ellavel.weibo;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.entity.DataTransport;
import com.utils.Utils;

class ShowImageHandler extends Handler {
    final WeiboShowImageActivity showImageActivity;

    ShowImageHandler(WeiboShowImageActivity activity) {
        showImageActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        System.out.println("------------------------");
        // With no image view or no result, only a failure toast is shown, and the progress view
        // stays visible.
        if (showImageActivity.imageView == null || msg.obj == null) {
            Utils.showToast("图片下载失败");
            return;
        }
        // When bit is null, the bitmap field keeps its earlier value and that is shown. A drawable
        // that is not a BitmapDrawable makes the cast throw.
        if (((DataTransport) msg.obj).bit != null) {
            showImageActivity.bitmap = ((BitmapDrawable) (((DataTransport) msg.obj).bit))
                    .getBitmap();
            if (showImageActivity.bitmap == null) {
                Utils.showToast("图片下载失败");
                return;
            }
        }
        showImageActivity.imageView.setVisibility(View.VISIBLE);
        showImageActivity.progressView.setVisibility(View.GONE);
        // setImage gets the bitmap after the views are switched, and invalidate then forces a
        // redraw.
        showImageActivity.setImage(showImageActivity.bitmap);
        showImageActivity.imageView.invalidate();
    }

}
