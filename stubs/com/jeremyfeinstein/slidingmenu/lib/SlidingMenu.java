// Small working replacement of the SlidingMenu library (not served): the members the app calls.
// attachToActivity wraps the activity's content, setMenu inflates the menu over it, hidden, and in
// TOUCHMODE_FULLSCREEN a horizontal swipe on the content shows (rightward) or hides (leftward) it.
// The other setters only keep their values.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int shadowWidthRes;
	private int shadowDrawable;
	private int behindOffsetRes;
	private float fadeDegree;
	private int slideStyle;
	private View menu;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setShadowWidthRes(int shadowWidthRes) {
		this.shadowWidthRes = shadowWidthRes;
	}

	public void setShadowDrawable(int shadowDrawable) {
		this.shadowDrawable = shadowDrawable;
	}

	public void setBehindOffsetRes(int behindOffsetRes) {
		this.behindOffsetRes = behindOffsetRes;
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		this.slideStyle = slideStyle;
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child);
		}
		content.addView(this);
	}

	public void setMenu(int res) {
		menu = LayoutInflater.from(getContext()).inflate(res, this, false);
		menu.setVisibility(GONE);
		addView(menu);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		if (touchModeAbove != TOUCHMODE_FULLSCREEN) {
			return handled;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > getWidth() / 4) {
			menu.setVisibility(ev.getX() > downX ? VISIBLE : GONE);
		}
		return true;
	}
}
