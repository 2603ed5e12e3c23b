/*
 * A ListView whose rows can be dragged by a handle view (R.id.part_dric) to a new place in a
 * PartListAdapter. On ACTION_DOWN, onInterceptTouchEvent records the pressed row, its height and
 * touch offsets, snapshots the row into a bitmap and shows it as a floating window through
 * showDragView. onTouchEvent then passes each move to onDragMove while isInDragRange allows it,
 * and otherwise ends the drag with dropItem. ACTION_UP also drops, and ACTION_CANCEL only removes
 * the image. downPosition, dropPosition, downY, itemHeight and dragIndex are set on the down event
 * and read by every later step.
 */
package com.ellavel.nfrwzk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.function.PartListAdapter;
import com.utils.cache.PerfHelper;

public class DragListView extends ListView {
	private WindowManager windowManager;// windowManager
	private WindowManager.LayoutParams windowParams;// 窗口参数
	/**
	 * Parsed from the handle's tag on the down event; isInDragRange combines it with the pressed
	 * part's part_index to limit how far the row may move down.
	 */
	int dragIndex;
	private ImageView dragImage;// 拖拽被点的图像
	/**
	 * Raw screen y minus view-local y at the down event, added so list coordinates become window
	 * coordinates.
	 */
	private int rawOffsetY;// y轴偏移量
	/**
	 * Distance from the pressed row's top to the touch point, subtracted so the floating image
	 * keeps the row's top edge under the finger.
	 */
	private int touchOffsetY;// y轴偏移量
	/**
	 * Start of the drag in list coordinates; onDragMove shifts it by each auto-scroll step so
	 * range checks follow the scrolled content.
	 */
	int downY;// 按下时的y轴位置
	
	/**
	 * Above topScrollBound the list auto-scrolls up, below bottomScrollBound it scrolls down; both
	 * are set on the down event.
	 */
	private int topScrollBound;
	private int bottomScrollBound;
	private int dropPosition;// 将要拖拽到的位置
	/**
	 * Stays -1 until a down event lands on a row.
	 */
	int itemHeight = -1;
	private int touchSlop;
	private int downPosition;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		
	}

	/**
	 * 移除拖拽效果
	 */
	public void removeDragView() {
		if (dragImage != null) {
			windowManager.removeView(dragImage);
			dragImage = null;
		}

	}

	/**
	 * 加拖拽效果
	 */
	public void showDragView(Bitmap bm, int y) {
		// Removing first keeps at most one floating image attached to the window manager.
		removeDragView();
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP;
		windowParams.x = 0;
		// Example: touch y 130 on a row whose top is 100 gives touchOffsetY 30; with rawOffsetY
		// 200 the image is placed at 130 - 30 + 200 = 300.
		windowParams.y = y - touchOffsetY + rawOffsetY;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// FLAG_NOT_TOUCHABLE lets touches pass through the floating image to the list underneath.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;
		ImageView imgview = new ImageView(getContext());
		imgview.setImageBitmap(bm);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(imgview, windowParams);
		dragImage = imgview;
	}

	/**
	 * 判断当前长按的项是否在拖拽的范围内
	 */
	public boolean isInDragRange(int y) {
		PartListAdapter adpter= (PartListAdapter) getAdapter();
		int p=adpter.getItem(downPosition).part_index;
		// p rows may be crossed going up and judge rows going down. Example: dragIndex 5, p 2 and
		// itemHeight 50 give judge 2, so a displacement of 1 to 99 px either way is in range. No
		// vertical displacement returns false.
		int judge=dragIndex-(1+p);
		if(y-downY<judge*itemHeight&&y-downY>0){
			return true;
		}
		if(downY-y<p*itemHeight&&downY-y>0){
			return true;
		}
		
		return false;
	}

	/**
	 * 拖拽效果，并判断哪个项是拖拽到的目标项
	 */
	public void onDragMove(int y) {

		if (dragImage != null) {
			// y is clamped to at least 57 here, and the clamped value is also used for the drop
			// lookup below.
			if (y <= 57) {
				y = 57;
			}
			windowParams.alpha = 0.8f;
			windowParams.y = y - touchOffsetY + rawOffsetY;
			windowManager.updateViewLayout(dragImage, windowParams);
		}

		// Between rows or outside the list the previous drop target is kept.
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			dropPosition = tempPosition;
		}

		// Each move event outside the scroll bounds scrolls 4 px; positive moves content down,
		// which shows earlier rows.
		int scroll = 0;
		if (y < topScrollBound) {
			// scroll up
			scroll = 4;
		} else if (y > bottomScrollBound) {
			// scroll down
			scroll = -4;
		}
		//限制拖拽效果的范围
		if ((getLastVisiblePosition() == getAdapter().getCount() - 1 && scroll < 0)
				|| (getFirstVisiblePosition() == 0 && scroll > 0)) {
			// At the first or last row the list cannot scroll further that way, so downY is left
			// as it is.
			;
		} else {
			downY += scroll;
		}
		if (scroll != 0) {
			// Child index is relative to the first visible row; moving the drop row by scroll
			// pixels is what scrolls the list.
			int i = dropPosition - getFirstVisiblePosition();
			int top = getChildAt(i).getTop();
			setSelectionFromTop(dropPosition, top + scroll);
		}
	}

	/**
	 * 放下后的刷新UI
	 */
	public void dropItem(int y) {
		// The last valid row under the finger becomes the target, then the edge cases below
		// override it.
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			dropPosition = tempPosition;
		}
		//排除拖到最顶和最底的情况
		if (y < getChildAt(1).getTop()) {
			// Above the second child's top the target is position 1 and below the last child it is
			// the last position, so position 0 is never a target.
			dropPosition = 1;
		} else if (y > getChildAt(getChildCount() - 1).getBottom()) {
			dropPosition = getAdapter().getCount() - 1;
		}

		if (dropPosition > 0 && dropPosition < getAdapter().getCount()) {
			PartListAdapter adapter = (PartListAdapter) getAdapter();
			Part partday = adapter.getItem(downPosition);
			Part partdaybrfore = adapter.getItem(dropPosition);
			// A target without a part_index stops the drop before the adapter is changed.
			if(partdaybrfore.part_index==null||"".equals(partdaybrfore.part_index)){
				return;
			}
			// The dragged part takes the target's index and is removed and reinserted at
			// dropPosition.
			int index=partdaybrfore.part_index;
			adapter.remove(partday);
			partday.part_index=index;
			adapter.insert(partday, dropPosition);
			try {
				 if(downPosition<dropPosition){
					 // Example: down 2, drop 5. Parts that were at 3, 4 and 5 now sit at 2, 3 and
					 // 4 and each loses 1 from part_index.
					 for(int i=downPosition;i<dropPosition;i++){
						 Part p=adapter.getItem(i);
						 p.part_index-=1;
						 
					 }
					 // The key uses the part_type of whichever part now sits at downPosition.
					 PerfHelper.setInfo("change_"+ ((Part) this.getItemAtPosition(downPosition)).part_type, true);
					PerfHelper.setInfo("change", true);
				 }
				 else if(downPosition>dropPosition){
					 // Moving up, parts that were at dropPosition through downPosition - 1 shift
					 // down one slot and each gain 1.
					 for(int i=dropPosition+1;i<=downPosition;i++){
						 Part p=adapter.getItem(i);
						 p.part_index+=1;
					 }
					 PerfHelper.setInfo("change_"+ ((Part) this.getItemAtPosition(downPosition)).part_type, true);
					PerfHelper.setInfo("change", true);
				 }
				
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A down event returns false, so the list does not claim the gesture then.
		boolean onInterceptTouchEvent = false;
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			downPosition = pointToPosition(x, y);
		
			// The drop target starts at the pressed row itself.
			dropPosition = downPosition;
			if (downPosition == INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}
			// getChildAt takes an index among visible children, so the first visible position is
			// subtracted.
			ViewGroup itemView = (ViewGroup) getChildAt(downPosition - getFirstVisiblePosition());
			itemHeight = itemView.getHeight();
			touchOffsetY = y - itemView.getTop();
			rawOffsetY = (int) (ev.getRawY() - y);
			View dragger = itemView.findViewById(R.id.part_dric);
			
			if (dragger != null) {
				int draggerleft = dragger.getLeft();
				// A touch counts as on the handle from 20 px left of its left edge rightwards; the
				// handle's tag must parse as an integer.
				if (x > draggerleft - 20) {
					dragIndex = Integer.parseInt(dragger.getTag().toString());
					// calculate scroll boundaries
					int height = getHeight();
					
					// Example: height 900, y 400, touchSlop 16 give topScrollBound min(384, 300) =
					// 300 and bottomScrollBound max(416, 600) = 600.
					topScrollBound = Math.min(y - touchSlop, height / 3);
					bottomScrollBound = Math.max(y + touchSlop, height * 2 / 3);
					itemView.setDrawingCacheEnabled(true);
					// The drawing cache is copied into a new bitmap for the floating image.
					Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
					downY = y;

					showDragView(bm, y);
				}
			}
		} else {
			onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
		}

		return onInterceptTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean onTouchEvent = false;
		// Drag handling runs only while the floating image exists and a drop target is known;
		// otherwise the ListView behaves normally.
		if (dragImage != null && dropPosition != INVALID_POSITION) {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_UP:
				int up_y = (int) ev.getY();
				removeDragView();
				dropItem(up_y);
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int) ev.getY();
				if (isInDragRange(y)) {
					onDragMove(y);
				} else {
					// Leaving the allowed range ends the drag at once and drops at the current y.
					removeDragView();
					dropItem(y);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				// The gesture was taken away (by a parent or the system): the floating image goes,
				// nothing is dropped.
				removeDragView();
				break;
			}

			// Every event during a drag is consumed, so the list's own scrolling and clicks do not
			// run.
			onTouchEvent = true;
		} else {
			onTouchEvent = super.onTouchEvent(ev);
		}
		return onTouchEvent;

	}

}
