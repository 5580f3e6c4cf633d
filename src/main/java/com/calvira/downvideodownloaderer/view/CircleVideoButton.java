/*
 * Builds a round playback control, 72 dp square and centered in its parent, with a filled circle
 * drawn behind a centered toggle icon that takes no clicks. registerListeners attaches three
 * player-event listeners to the attached video view's event bus and sets the click handler;
 * unregisterListeners removes both. The light flag picks translucent black or mostly opaque white
 * for the circle, and the icon receives the same flag.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class CircleVideoButton extends VideoPluginLayout {
    public final ToggleIconView toggleIcon;
    public final Paint circlePaint;

    public CircleVideoButton(Context context, boolean light) {
        super(context);

        toggleIcon = new ToggleIconView(context, light);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // 23.76 dp is converted to pixels and truncated; at density 2.0 this gives (int) 47.52 =
        // 47 px for both width and height.
        int iconHeightWidth = (int) (23.76 * dm.density);

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconHeightWidth, iconHeightWidth);
        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        toggleIcon.setLayoutParams(iconLayoutParams);

        // The icon starts checked and does not take clicks itself, so touches reach this layout,
        // where registerListeners sets the click handler.
        toggleIcon.setChecked(true);
        toggleIcon.setClickable(false);

        // Circular button
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        if (light) {
            // ARGB 0x99000000 is black at alpha 153 of 255, about 60 percent; the else branch uses
            // white at alpha 204, about 80 percent.
            circlePaint.setColor(0x99000000);
        } else {
            circlePaint.setColor(Color.WHITE);
            circlePaint.setAlpha(204);
        }

        // The transparent background leaves only the circle painted in onDraw visible.
        ViewUtils.setBackgroundColor(this, Color.TRANSPARENT);

        addView(toggleIcon);
        setGravity(Gravity.CENTER);

        // The button itself is 72 dp square; at density 3.0 that is 216 by 216 px.
        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
                (int) (72D * dm.density), (int) (72D * dm.density));
        btnLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(btnLayoutParams);
    }

    /**
     * Instance initializers run right after super(context) and before the rest of the constructor
     * body, so these three listeners are built before toggleIcon and circlePaint are assigned.
     */
    public final MediaEventListener mediaListener = new PlayButtonMediaListener(this);
    public final StateEventListener stateListener = new PlayButtonStateListener(this);
    public final CompletionEventListener completionListener = new PlayButtonCompletionListener(this);

    public static ToggleIconView getToggleIcon(CircleVideoButton button) {
        return button.toggleIcon;
    }

    /**
     * This accessor and the two after it all return the same getVideoView() result.
     */
    public static AdVideoView getVideoView(CircleVideoButton button) {
        return button.getVideoView();
    }

    public static AdVideoView videoViewOf(CircleVideoButton button) {
        return button.getVideoView();
    }

    public static AdVideoView obtainVideoView(CircleVideoButton button) {
        return button.getVideoView();
    }

    public static AdVideoView currentVideoView(CircleVideoButton button) {
        return button.getVideoView();
    }

    @Override
    public void registerListeners() {
        // Bus listeners are registered only if a video view is attached at this moment; the click
        // listener is set either way.
        if (getVideoView() != null) {
            getVideoView().getEventBus().register(mediaListener, stateListener, completionListener);
        }
        setOnClickListener(new PlaybackButtonClickListener(this));
    }

    @Override
    public void unregisterListeners() {
        // The click listener is cleared first, then the three bus listeners are removed in the
        // reverse of their registration order; if no video view is attached now, nothing is
        // removed from any bus.
        setOnClickListener(null);
        if (getVideoView() != null) {
            getVideoView().getEventBus().unregister(completionListener, stateListener, mediaListener);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        // The radius is half the smaller inner side, so the circle fits inside the padding. A 216
        // by 216 px view with 8 px padding on each side gives (216 - 16) / 2 = 100, centered at
        // (108, 108). The circle is drawn before super.onDraw.
        int radius = Math.min(
                getWidth() - paddingH,
                getHeight() - paddingV) / 2;
        canvas.drawCircle(
                radius + getPaddingLeft(),
                radius + getPaddingTop(),
                radius,
                circlePaint);
        super.onDraw(canvas);
    }
}
