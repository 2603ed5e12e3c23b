/*
 * The picture is drawn through one Matrix that three paths change. fitImage resets it to fit and
 * centre whenever the drawable or the view size changes. The scale listener scales it about the
 * pinch focus, between fitScale and four times fitScale, and one-finger moves translate it. After
 * every scale or pan, keepInView corrects the translation. canScrollHorizontally reads the mapped
 * picture bounds, which lets a parent ViewPager decide whether to take a drag.
 */
package com.ellavel.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.ellavel.view.ImageDetailViewPager;

/**
 * Shows its picture fitted to the view, zooms it with two fingers (up to four times the fitted
 * size) and pans it with one while zoomed. The pager turns the page only once the picture can pan
 * no further that way. Page changes of the pager go to the page change callback.
 */
public class GestureImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private ImageDetailViewPager viewPager;
	/**
	 * fitScale is the scale at which the whole picture fits; scale tracks the matrix's present
	 * scale, and fitImage resets both.
	 */
	private float fitScale = 1f;
	private float scale = 1f;
	/**
	 * Last touch position, updated on every event, so each move pans by the distance since the
	 * previous event.
	 */
	private float lastX, lastY;

	public GestureImageView(Context context) {
		this(context, null);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the new absolute scale: with fitScale 0.5, scale 1.8 and factor 1.25 the
				// product is 2.25, which is capped to 2.0.
				float target = Math.max(fitScale, Math.min(scale * detector.getScaleFactor(), fitScale * MAX_ZOOM));
				// Scaling by target/scale turns the absolute target into a step relative to the
				// current matrix, 2.0/1.8 in that example.
				matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
				scale = target;
				keepInView();
				return true;
			}
		});
	}

	public void setViewPager(ImageDetailViewPager pager) {
		this.viewPager = pager;
	}

	/**
	 * Has effect only after setViewPager, and it replaces any page change listener the pager
	 * already had.
	 */
	public void setOnPageChangeCallback(final OnIndexChangeListener callback) {
		if (viewPager != null && callback != null) {
			viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					callback.changeIndex(position);
				}
			});
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Each new drawable is refitted, so earlier zoom and pan are lost.
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// A pinch belongs to the picture, not to the pager.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning is skipped during a pinch and with more than one finger, so scaling and
			// panning do not fight.
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				// At the fitted scale the picture is no larger than the view, so keepInView
				// centres it again and a pan has no visible effect.
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInView();
			}
			break;
		}
		// Recorded for every action, including DOWN, so the first move starts from the touch
		// point.
		lastX = event.getX();
		lastY = event.getY();
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

	/**
	 * Asked by the pager before it takes a drag: true while the zoomed picture can still pan that
	 * way.
	 */
	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF rect = imageRect();
		if (rect == null) {
			return false;
		}
		// For example, rect.left at -40 means 40 pixels are hidden on the left, so a drag toward
		// the previous page pans the picture first.
		return direction < 0 ? rect.left < 0 : rect.right > getWidth();
	}

	private RectF imageRect() {
		Drawable d = getDrawable();
		if (d == null) {
			return null;
		}
		// The intrinsic bounds mapped through the matrix give the picture's rectangle on screen.
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/**
	 * Scales the picture to fit the view whole and centres it. The ImageView constructor may set a
	 * picture before this class's fields exist; that picture is fitted on the first layout.
	 */
	private void fitImage() {
		Drawable d = getDrawable();
		if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// For example, a 1000x500 picture in a 400x400 view gives min(0.4, 0.8) = 0.4, so it is
		// drawn 400x200 and moved 100 down.
		fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		scale = fitScale;
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fitScale) / 2f, (getHeight() - d.getIntrinsicHeight() * fitScale) / 2f);
		setImageMatrix(matrix);
	}

	/**
	 * Centres a side that is smaller than the view and keeps a larger side covering it.
	 */
	private void keepInView() {
		RectF rect = imageRect();
		if (rect == null) {
			return;
		}
		float dx = 0, dy = 0;
		if (rect.width() <= getWidth()) {
			// For example, a 300-wide picture at left 20 in a 400-wide view gives dx 30, which
			// centres it.
			dx = (getWidth() - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			// For example, an 800-wide picture at left 50 gives dx -50, so no gap is left at the
			// left edge.
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}
}
