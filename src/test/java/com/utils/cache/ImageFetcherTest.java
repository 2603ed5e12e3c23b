package com.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.utils.FileUtils;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** ImageFetcher downloads an image into the http cache and shows it, as the list screens use it. */
@RunWith(RobolectricTestRunner.class)
public class ImageFetcherTest {

	@Test
	public void loadsImageFromUrlIntoView() throws Exception {
		File png = File.createTempFile("pic", ".png");
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		String url = png.toURI().toString();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ImageFetcher fetcher = new ImageFetcher(activity, 10);
		fetcher.setImageCache(ImageCache.findOrCreateCache(activity, new ImageCache.ImageCacheParams("images")));
		ImageView view = new ImageView(activity);

		fetcher.loadImage(url, view);
		for (int i = 0; i < 100 && !(view.getDrawable() instanceof TransitionDrawable); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		BitmapDrawable shown = (BitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1);
		assertEquals(20, shown.getBitmap().getWidth());
		assertTrue(new File(FileUtils.sdPath + "pic_cache/http/cache_" + png.getName()).exists());
		assertNotNull(fetcher.getImageCache().getBitmapFromDiskCache(url));
	}
}
