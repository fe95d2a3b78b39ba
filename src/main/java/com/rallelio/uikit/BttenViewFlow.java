/*
 * Lays each child out one full width to the right of the one before, and turns pages by scrolling
 * the group sideways. Touches move the scroll position directly. On release, snapToScreen animates
 * with the Scroller to a whole page, and computeScroll applies each step of the animation.
 * currentScreen is the page being settled on; it changes, and the listener is told, only inside
 * snapToScreen, and it stays within 0 to childCount-1.
 */
package com.rallelio.uikit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * Shows the adapter's views side by side, one page at a time. A horizontal swipe, on the flow or
 * handed on by a child such as TouchView, turns to the next or previous page and stops at the
 * ends; each page change is reported to the OnViewChangeListener.
 */
public class BttenViewFlow extends ViewGroup {

	private static final int SNAP_DURATION = 300;

	private final Scroller scroller;
	private final int touchSlop;
	private OnViewChangeListener viewChangeListener;
	private int currentScreen = 0;
	/**
	 * downX is where the gesture began and decides the swipe on release; lastX is the previous
	 * event and sets each scroll step.
	 */
	private float downX;
	private float lastX;

	public BttenViewFlow(Context context) {
		super(context);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Builds every page at once and shows the first.
	 */
	public void setAdapter(Adapter adapter) {
		removeAllViews();
		// Every page is built up front and never recycled, so the adapter's count is the page
		// count.
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		currentScreen = 0;
		// The flow goes back to page 0 without telling the listener.
		scrollTo(0, 0);
	}

	public void setOnViewChangeListener(OnViewChangeListener listener) {
		viewChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Each page is forced to exactly the flow's size, whatever mode the parent gave.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i starts at x = i*width. With a width of 480, page 2 spans 960 to 1440 and is
			// shown by scrolling to 960.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scroller.abortAnimation();
		// Keeps the current page in view when the width changes, cancelling any snap that was
		// started with the old width.
		scrollTo(currentScreen * w, 0);
	}

	/**
	 * Takes the gesture from the children once it has moved sideways past the touch slop, so that
	 * a swipe over a cell does not also click it.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Both start points are stored here too, because onTouchEvent does not see this DOWN
			// when a child consumes it.
			downX = lastX = ev.getRawX();
			return false;
		}
		// With a slop of 16 px, a move 20 px from the start is taken over, and the child then
		// receives a cancel.
		return ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getRawX() - downX) > touchSlop;
	}

	/**
	 * Raw coordinates are used, since the events may come from a child that moves with the page.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getRawX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			downX = lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			scroller.abortAnimation();
			// Dragging is clamped between the first and last page: with three pages 480 wide,
			// maxScroll is 960.
			int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
			// A finger moving left lowers x and raises scrollX, so the content follows the finger.
			int target = getScrollX() + (int) (lastX - x);
			scrollTo(Math.max(0, Math.min(target, maxScroll)), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			float moved = x - downX;
			// A swipe counts only beyond the slop: left turns to the next page, right to the
			// previous, and anything shorter settles back.
			if (moved < -touchSlop) {
				snapToScreen(currentScreen + 1);
			} else if (moved > touchSlop) {
				snapToScreen(currentScreen - 1);
			} else {
				snapToScreen(currentScreen);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToScreen(currentScreen);
			break;
		}
		// Always returning true keeps the later events of the gesture coming here.
		return true;
	}

	private void snapToScreen(int whichScreen) {
		// Clamping turns a request past either end into a snap back. With no children the upper
		// bound is -1, and the max with 0 gives 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// dx is measured from the current scroll, so a page dragged part way finishes from where
		// it is.
		int dx = whichScreen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
		invalidate();
		// The listener hears only real page changes, after currentScreen has been updated.
		if (whichScreen != currentScreen) {
			currentScreen = whichScreen;
			if (viewChangeListener != null) {
				viewChangeListener.onViewChange(currentScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Another frame is asked for until the Scroller reports the animation finished.
			postInvalidate();
		}
	}

}
