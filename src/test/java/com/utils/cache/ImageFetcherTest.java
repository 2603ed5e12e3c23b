/*
 * Checks that ImageFetcher loads a picture into an ImageView on the Robolectric main looper, as
 * the list screens use it. The first test reads a local PNG file with a disk cache attached and
 * checks the cached file. The second serves one PNG from a local HttpServer slowly enough that two
 * loads of the same URL overlap.
 */
package com.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.ellavel.AppTestSupport;
import com.utils.FileUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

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
		// The picture is 40 wide, yet the check at 270 expects a bitmap 20 wide. The fetcher's
		// decode therefore gives a smaller bitmap than the file.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		// A file: URI stands in for the picture's URL.
		String url = png.toURI().toString();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ImageFetcher fetcher = new ImageFetcher(activity, 10);
		// Only this test sets an image cache, so only here can the disk file and
		// getBitmapFromDiskCache be checked.
		fetcher.setImageCache(ImageCache.findOrCreateCache(activity, new ImageCache.ImageCacheParams("images")));
		ImageView view = new ImageView(activity);

		fetcher.loadImage(url, view);
		// The loop polls up to 100 times, 50 ms apart, about five seconds. Idling the main looper
		// lets the posted result reach the view. A TransitionDrawable in the view marks a finished
		// load, since the fetcher fades the picture in.
		for (int i = 0; i < 100 && !(view.getDrawable() instanceof TransitionDrawable); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		// Layer 1 of the transition is the loaded picture that is faded in.
		BitmapDrawable shown = (BitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1);
		assertEquals(20, shown.getBitmap().getWidth());
		// The disk cache stores the download under pic_cache/http as "cache_" followed by the file
		// name.
		assertTrue(new File(FileUtils.sdPath + "pic_cache/http/cache_" + png.getName()).exists());
		assertNotNull(fetcher.getImageCache().getBitmapFromDiskCache(url));
	}

	/** Two views fetching one url at once (a list row and the gallery) both get the picture. */
	@Test
	public void sameUrlFetchedTwiceAtOnceShowsInBothViews() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] body = png.toByteArray();
		// Port 0 lets the system choose a free port, which is read back at 297.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Without an executor the server runs its handlers one at a time on its dispatcher thread.
		// A pool lets both requests be answered at the same time.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			// half the picture, a pause in which the other download starts writing, then the rest
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body, 0, body.length / 2);
			out.flush();
			try {
				// The 500 ms pause keeps the first download unfinished while the second one
				// starts.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			out.write(body, body.length / 2, body.length - body.length / 2);
			out.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/same.png";
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ImageFetcher fetcher = new ImageFetcher(activity, 10);
		ImageView row = new ImageView(activity);
		ImageView gallery = new ImageView(activity);

		fetcher.loadImage(url, row);
		fetcher.loadImage(url, gallery);
		// waitFor's result is not checked here. The asserts at 309 and 310 fail instead if either
		// view never got the picture.
		AppTestSupport.waitFor(() -> row.getDrawable() instanceof TransitionDrawable
				&& gallery.getDrawable() instanceof TransitionDrawable);
		// The server is stopped before the asserts, so a failing assert does not leave it running.
		server.stop(0);

		assertTrue(row.getDrawable() instanceof TransitionDrawable);
		assertTrue(gallery.getDrawable() instanceof TransitionDrawable);
	}
}
