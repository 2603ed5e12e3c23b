/*
 * Shows one image full-screen from the "path" extra. Before opening, loadImage looks for a cached
 * file named by prefix plus the path converted by FileUtils.converPathToName. If the file is
 * cached, the bitmap is decoded from storage and shown at once, and the progress view is hidden.
 * If it is not, an ImageDownloadTask is started on a new thread. showbigimage saves the current
 * bitmap to storage through the download button.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ellavel.R;
import com.utils.FileUtils;
import com.utils.Utils;

/**
 * 显示Image的Activity
 */
public class WeiboShowImageActivity extends Activity {
	
	private static final String TAG = "Touch";
	public static boolean is = true;
	String imagePath;
	Bitmap bitmap;

	ImageView imageView;
	
    Handler imageLoadHandler = new ShowImageHandler(this);
	
	DisplayMetrics metrics;

    int touchMode = 0;
    
 	// Remember some things for zooming
    PointF startPoint = new PointF();
    PointF lastPoint = new PointF();
    float currentScale = 1f;
    PointF midPoint = new PointF();
    float savedScale = 1f;
    
    View progressView = null;
	
	public void back(View v){
		finish();
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showimageview);
		progressView = findViewById(R.id.ProgressBar);
		progressView.setOnClickListener(new ShowImageProgressClickListener(this));
		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			imagePath = b.getString("path");
		}
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		imageView = (ImageView) findViewById(R.id.show_img);
		loadImage(imagePath,"bmiddle_");
	}
    
    private void loadImage(String path,String prefix){
		if(!"".equals(path)&&path!=null){
			String fileName = prefix + FileUtils.converPathToName(path);
			// The existence check looks under "image/", but getImageSd receives only the file
			// name.
			if(FileUtils.isFileExist("image/"+fileName)){
				Drawable d = FileUtils.getImageSd(fileName);
				// The cached drawable is cast straight to BitmapDrawable to get the bitmap.
				Bitmap bm = ((BitmapDrawable)d).getBitmap();
			
				// Keeping the bitmap lets showbigimage save it later.
				bitmap = bm;
				progressView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				setImage(bm);
				imageView.invalidate();
			
			}else{
				// 本地无缓存时在后台线程下载
				new Thread(new ImageDownloadTask(this, path,prefix)).start();
				// The view is tagged with the requested path while the download runs.
				imageView.setTag(path);
			}
		}
	}

	/**
	 * 设置图片
	 */
	public void setImage(Bitmap bm) {
		imageView.setImageBitmap(bm);
	}

	/**
	 * 捕获返回键,退回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			ret = true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	public void showbigimage(View v){
		if(v.getId() == R.id.down_btn){
			// Until a bitmap has been stored, saving only shows a toast.
			if(bitmap==null){
				Utils.showToast(R.string.draw_load_toast);
			}else{
				FileUtils.writeToFile(bitmap,imagePath);
			}
			
		}else if(v.getId() == R.id.back){
			finish();
		}
	}
}
