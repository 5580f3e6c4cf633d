/*
 * Grows the touch area of a view by a fixed padding and sets it on a container as a TouchDelegate.
 * It runs as a Runnable so that it can measure after layout, when the rectangles are known.
 */
package com.calvira.downvideodownloaderer.view;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class TouchAreaExpander implements Runnable {
	public final View target;
	public final int paddingX;
	public final int paddingY;
	public final View view;

	public TouchAreaExpander(View expandView, View container, int paddingX, int paddingY) {
		this.view = expandView;
		this.target = container;
		this.paddingX = paddingX;
		this.paddingY = paddingY;
	}

	@Override
	public void run() {
		Rect hitRect = new Rect();
		// The hit rect is in the parent's coordinates; the offset below moves it into the target's
		// coordinates, as a TouchDelegate needs.
		view.getHitRect(hitRect);
		View parent = (View) view.getParent();
		Rect parentRect = new Rect();
		parent.getGlobalVisibleRect(parentRect);
		Rect controllerRect = new Rect();
		target.getGlobalVisibleRect(controllerRect);
		// For example, a parent at global (100,200), a target at (50,50) and a hit rect of
		// (10,10,30,30) with padding 5 give offset (50,150) and an area of (55,155,85,185).
		int offsetX = parentRect.left - controllerRect.left;
		int offsetY = parentRect.top - controllerRect.top;
		hitRect.left += offsetX - paddingX;
		hitRect.top += offsetY - paddingY;
		hitRect.right += offsetX + paddingX;
		hitRect.bottom += offsetY + paddingY;
		// A container holds only one touch delegate, so this replaces any delegate already set on
		// the target.
		target.setTouchDelegate(new TouchDelegate(hitRect, view));
	}
}
