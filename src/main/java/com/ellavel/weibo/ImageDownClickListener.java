/*
 * On click, opens WeiboShowImageActivity with bigImageUrl passed under the "path" key. Nothing
 * happens while the URL is the empty string.
 */
package com.ellavel.weibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ImageDownClickListener implements View.OnClickListener {
    final WeiboImageDownView imageDownView;

    private final Context context;

    ImageDownClickListener(WeiboImageDownView imageDownView, Context context) {
        this.imageDownView = imageDownView;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        System.out.println(imageDownView.bigImageUrl + "===5");
        // Because the literal comes first, a null bigImageUrl does not throw here; null is not
        // equal to "", so it still starts the activity.
        if (!"".equals(imageDownView.bigImageUrl)) {
            Intent i = new Intent();
            i.setClass(context, WeiboShowImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("path", imageDownView.bigImageUrl);
            i.putExtras(bundle);
            context.startActivity(i);
        }
    }

}
