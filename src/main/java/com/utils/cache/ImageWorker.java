/*
 * Loads bitmaps into ImageViews. loadImage answers from the memory cache at once; otherwise it
 * installs an AsyncDrawable placeholder that points weakly to a BitmapWorkerTask and starts that
 * task on the shared thread pool. The task tries the disk cache, then the subclass's
 * processBitmap, stores the result in both caches, and sets it only if the view still shows its
 * placeholder. Through that placeholder a recycled view finds and cancels its earlier task, so
 * scrolled list rows never show another row's image.
 */
package com.utils.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 异步加载图片到 ImageView：the memory cache is asked on the calling thread, the disk cache and
 * processBitmap on a background task. A view that is reused for other data cancels its old task.
 */
public abstract class ImageWorker {
	private static final int FADE_IN_TIME = 200;

	/**
	 * Optional: when null, every load goes straight to processBitmap and nothing is cached.
	 */
	public ImageCache mImageCache;
	private boolean mFadeInBitmap = true;
	protected Context mContext;
	protected ImageWorkerAdapter mImageWorkerAdapter;

	protected ImageWorker(Context context) {
		mContext = context;
	}

	public void loadImage(Object data, ImageView imageView) {
		Bitmap bitmap = null;
		if (mImageCache != null) {
			// Runs on the caller's thread, since a memory lookup is cheap; the disk lookup waits
			// for the background task.
			bitmap = mImageCache.getBitmapFromMemCache(String.valueOf(data));
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else if (cancelPotentialWork(data, imageView)) {
			BitmapWorkerTask task = new BitmapWorkerTask(imageView, data);
			// The placeholder goes in before the task starts, so getBitmapWorkerTask can find it
			// at once; it draws nothing because its bitmap is null.
			imageView.setImageDrawable(new AsyncDrawable(mContext.getResources(), task));
			// executeOnExecutor runs tasks in parallel on the pool instead of one after another on
			// AsyncTask's serial default.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Loads item num of the adapter.
	 */
	public void loadImage(int num, ImageView imageView) {
		// Needs setAdapter first; with no adapter set, this throws a NullPointerException.
		loadImage(mImageWorkerAdapter.getItem(num), imageView);
	}

	public void setImageCache(ImageCache cacheCallback) {
		mImageCache = cacheCallback;
	}

	public ImageCache getImageCache() {
		return mImageCache;
	}

	public void setImageFadeIn(boolean fadeIn) {
		mFadeInBitmap = fadeIn;
	}

	public void setAdapter(ImageWorkerAdapter adapter) {
		mImageWorkerAdapter = adapter;
	}

	public ImageWorkerAdapter getAdapter() {
		return mImageWorkerAdapter;
	}

	/**
	 * The bitmap for data, or null; runs on a background thread.
	 */
	protected abstract Bitmap processBitmap(Object data);

	public static void cancelWork(ImageView imageView) {
		BitmapWorkerTask task = getBitmapWorkerTask(imageView);
		if (task != null) {
			task.cancel(true);
		}
	}

	/**
	 * Cancels the view's task when it loads other data; false when it already loads data.
	 */
	private static boolean cancelPotentialWork(Object data, ImageView imageView) {
		BitmapWorkerTask task = getBitmapWorkerTask(imageView);
		if (task != null) {
			// Compares with equals, so two equal url strings count as the same work.
			if (task.data != null && task.data.equals(data)) {
				return false;
			}
			// cancel(true) may interrupt the background thread; the task also checks isCancelled
			// between its steps.
			task.cancel(true);
		}
		return true;
	}

	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null && imageView.getDrawable() instanceof AsyncDrawable) {
			// The task is held weakly, so once it has been collected this returns null and the
			// view counts as idle.
			return ((AsyncDrawable) imageView.getDrawable()).taskReference.get();
		}
		return null;
	}

	private void setImageBitmap(ImageView imageView, Bitmap bitmap) {
		if (mFadeInBitmap) {
			// Fades from transparent to the bitmap over FADE_IN_TIME milliseconds.
			TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(Color.TRANSPARENT),
					new BitmapDrawable(mContext.getResources(), bitmap) });
			imageView.setImageDrawable(td);
			td.startTransition(FADE_IN_TIME);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
		private final Object data;
		private final WeakReference<ImageView> imageViewReference;

		BitmapWorkerTask(ImageView imageView, Object data) {
			imageViewReference = new WeakReference<ImageView>(imageView);
			this.data = data;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			String dataString = String.valueOf(data);
			Bitmap bitmap = null;
			// Each step checks for cancellation and that the view still waits for this task, so a
			// view reused in the meantime stops the work before the costly decode.
			if (mImageCache != null && !isCancelled() && getAttachedImageView() != null) {
				bitmap = mImageCache.getBitmapFromDiskCache(dataString);
			}
			if (bitmap == null && !isCancelled() && getAttachedImageView() != null) {
				bitmap = processBitmap(data);
				if (mImageCache != null) {
					// Stored even if the view has moved on, so the next request for the same data
					// hits the cache; addBitmapToCache ignores a null bitmap.
					mImageCache.addBitmapToCache(dataString, bitmap);
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			ImageView imageView = getAttachedImageView();
			// The cancellation and placeholder checks guard against a task that finishes after its
			// view has been bound to other data.
			if (!isCancelled() && bitmap != null && imageView != null) {
				setImageBitmap(imageView, bitmap);
			}
		}

		/**
		 * The view while it still shows this task's placeholder.
		 */
		private ImageView getAttachedImageView() {
			ImageView imageView = imageViewReference.get();
			// Compares identity: once a newer task sits on the same view, this task counts as
			// detached even though the view still exists.
			return getBitmapWorkerTask(imageView) == this ? imageView : null;
		}
	}

	private static class AsyncDrawable extends BitmapDrawable {
		/**
		 * The task holds the view weakly and the drawable holds the task weakly, so neither keeps
		 * the other alive.
		 */
		private final WeakReference<BitmapWorkerTask> taskReference;

		AsyncDrawable(Resources res, BitmapWorkerTask task) {
			super(res, (Bitmap) null);
			taskReference = new WeakReference<BitmapWorkerTask>(task);
		}
	}

	/**
	 * 数据源：item num of a list (for example its image url) and the list size.
	 */
	public static abstract class ImageWorkerAdapter {
		public abstract Object getItem(int num);

		public abstract int getSize();
	}
}
