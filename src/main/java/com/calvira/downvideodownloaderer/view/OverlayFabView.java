/*
 * Shows a draggable floating button in its own window through the WindowManager and places it at a
 * position read from preferences. Touches go to a GestureDetector whose handler records the start
 * position on down, moves the window on scroll and, on a single tap, clicks the view and clears
 * the state overlay. On release the window animates to the nearer side edge and is clamped between
 * vertical bounds that allow for the status bar. A second image view shows an animated state image
 * when updateState runs, and the shared hideRunnable, posted three seconds later, clears it again.
 */
package com.calvira.downvideodownloaderer.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvira.downvideodownloaderer.R;

import java.lang.reflect.Field;

public class OverlayFabView extends FrameLayout {

    public ImageView icon;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Running snap animation; cancelAnimation stops it and clears the field before a new touch or
     * snap.
     */
    public ValueAnimator animator;

    /**
     * Window position at touch down; onScroll adds the finger's total offset to these.
     */
    public float downX;
    public float downY;

    /**
     * Reset on every down and set by onSingleTapUp; ACTION_UP reads it to decide whether to log a
     * drag.
     */
    public boolean tapped;
    public StateImageView stateImage;
    /**
     * One shared instance, so removeCallbacks in setIconResource and scheduleAutoHide can cancel a
     * pending hide.
     */
    public Runnable hideRunnable = () -> hide();
    public GestureDetector gestureDetector;
    public AnimatedGif activeGif;
    public AnimatedGif inactiveGif;

    public OverlayFabView(Context context) {
        super(context);

        icon = new ImageView(getContext());
        setIconResource();
        addView(icon);

        stateImage = new StateImageView(getContext());
        stateImage.setVisibility(GONE);
        addView(stateImage);

        // Either gif stays null if its loading throws, and every user checks for null. When either
        // gif invokes the shared callback, the hide timer restarts.
        try {
            AnimationCallback animationCallback = animation -> {
                scheduleAutoHide();
            };

            activeGif = new AnimatedGif(getResources(), R.drawable.ic_fab_activated_gif);
            activeGif.setAnimationCallback(animationCallback);

            inactiveGif = new AnimatedGif(getResources(), R.drawable.ic_fab_inactivated_gif);
            inactiveGif.setAnimationCallback(animationCallback);


        } catch (Exception e) {
            e.printStackTrace();
        }



        // An application window that never takes focus and lets touches outside it pass to windows
        // behind. With CENTER gravity, x and y are offsets from the screen center.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(this, layoutParams);

        // Posted so the view has been measured first, because the edge helpers use getWidth and
        // getHeight. When no position is stored, the default is the right edge, 20 dp above the
        // lower bound.
        post(() -> {
            layoutParams.x = DownloadUtils.prefs.getInt("OVERLAY_FAB_POS_X", getMaxHorEdge());
            layoutParams.y = DownloadUtils.prefs.getInt("OVERLAY_FAB_POS_Y",
                    getMaxVerEdge() - CommonUtils.dpToPx(getContext(), 20.0F));
            windowManager.updateViewLayout(OverlayFabView.this, layoutParams);
        });

        gestureDetector = new GestureDetector(getContext(), new GestureHandler());
    }

    /**
     * Largest x that keeps the view on screen under centered gravity. For example, a 1080 px
     * screen and a 120 px view give (1080 - 120) / 2 = 480.
     */
    private int getMaxHorEdge() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - getWidth()) / 2;
    }

    /**
     * Mirror of getMaxHorEdge; the same example gives -480.
     */
    private int getMinHorEdge() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        return (getWidth() - screenWidth) / 2;
    }

    /**
     * Top bound as a center offset, moved down by the status bar height. The height is computed
     * only while the cached value is -1. It is read by reflection from the internal dimension
     * class, trying the large-device field first. It is then set to zero on large screens when it
     * exceeds 25 dp, and to 25 dp when it is still zero or unset. For example, a 1920 px screen
     * and a 120 px view give -900, plus a 63 px bar, which is -837.
     */
    private int getMinVerEdge() {
        int minEdge = (getHeight() - CommonUtils.getScreenHeight(getContext())) / 2;
        Context context = getContext();
        // The status bar height is resolved once from the internal dimension resources
        if (StatusBarHelper.statusBarHeight == -1) {
            Field field = null;
            Object dimens = null;
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                dimens = dimenClass.newInstance();
                if (StatusBarHelper.isLargeDevice()) {
                    try {
                        field = dimenClass.getField("status_bar_height_large");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (field == null) {
                    field = dimenClass.getField("status_bar_height");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (field != null && dimens != null) {
                try {
                    int resId = Integer.parseInt(field.get(dimens).toString());
                    StatusBarHelper.statusBarHeight = context.getResources().getDimensionPixelSize(resId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (!StatusBarHelper.screenLayoutChecked) {
                StatusBarHelper.largeScreen = (context.getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                StatusBarHelper.screenLayoutChecked = true;
            }
            if (StatusBarHelper.largeScreen
                    && StatusBarHelper.statusBarHeight > CommonUtils.dpToPx(context, 25)) {
                StatusBarHelper.statusBarHeight = 0;
            } else if (StatusBarHelper.statusBarHeight <= 0) {
                // A density of -1 means it is unset, so dpToPx is used; otherwise 25 dp is rounded
                // to the nearest pixel.
                float density = StatusBarHelper.density;
                StatusBarHelper.statusBarHeight = density == -1.0F
                        ? CommonUtils.dpToPx(context, 25) : (int) (density * 25.0F + 0.5F);
            }
        }
        return minEdge + StatusBarHelper.statusBarHeight;
    }

    /**
     * Bottom bound: half the free height minus 48 dp, scaled by getScaleFactor of the shorter
     * screen side divided by 360. With a factor of 1 and 48 dp = 144 px, the example above gives
     * 900 - 144 = 756.
     */
    private int getMaxVerEdge() {
        Point size = CommonUtils.getScreenSize(getContext());
        int minSize = Math.min(size.x, size.y);
        float factor = CommonUtils.getScaleFactor(getContext(), minSize) / 360.0F;
        return (int) ((CommonUtils.getScreenHeight(getContext()) - getHeight()) / 2
                - CommonUtils.dpToPx(getContext(), 48.0F) * factor);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that arrive while the detector is null are consumed and ignored.
        if (gestureDetector == null)
            return true;

        // The detector runs first, so onSingleTapUp has already set tapped before the release
        // check.
        boolean result = gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int startX = layoutParams.x;
            // Snaps to the edge on the side of center where the view is; x = 0 counts as the right
            // side.
            int endX = layoutParams.x >= 0 ? getMaxHorEdge() : getMinHorEdge();

            int startY = layoutParams.y;
            // Clamps y into the range from the minimum to the maximum vertical edge; for example,
            // -900 with bounds -837..756 becomes -837. If the bounds cross, the maximum wins.
            int endY = Math.min(Math.max(startY, getMinVerEdge()), getMaxVerEdge());

            // Cancelling first keeps two animators from writing layoutParams at once.
            cancelAnimation();

            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                float ratio = (float) animation.getAnimatedValue();
                // Steps linearly by the eased fraction; with startX 100, endX 480 and ratio 0.5, x
                // is 290.
                layoutParams.x = (int) (startX + (endX - startX) * ratio);
                layoutParams.y = (int) (startY + (endY - startY) * ratio);
                windowManager.updateViewLayout(OverlayFabView.this, layoutParams);
            });
            animator.addListener(new FabAnimatorListener(this));
            animator.start();

            // tapped is true only after a single tap, so every other release is logged as a drag.
            if (!tapped) {
                CommonUtils.logEvent(getContext(), "download", "button_drag");
            }
        }

        return result;
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Checks only this view's own visibility flag, unlike View.isShown, which also checks its
     * parents and whether the view is attached.
     */
    @Override
    public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    public void setInvisible() {
        setVisibility(INVISIBLE);
    }

    /**
     * Acts only when the view is hidden: it resets the icon and starts the hide timer.
     */
    public void show() {
        if (!isShown()) {
            setVisibility(VISIBLE);
            setIconResource();
            scheduleAutoHide();
        }
    }

    /**
     * Returns at once unless the overlay is visible. Otherwise it stops both gifs, removes the
     * overlay and reschedules itself; that later call then returns early, which ends the cycle.
     */
    public void hide() {
        if (stateImage.getVisibility() != VISIBLE)
            return;

        if (activeGif != null) {
            activeGif.stop();
        }

        if (inactiveGif != null) {
            inactiveGif.stop();
        }

        stateImage.setImageDrawable(null);
        stateImage.setVisibility(GONE);
        scheduleAutoHide();
    }

    /**
     * Picks the gif that matches the activation state and, if it is loaded, starts it and shows it
     * in the overlay. If it is not loaded, the hide timer restarts directly.
     */
    public void updateState() {
        setIconResource();

        if (isActivated() && activeGif != null) {
            activeGif.start();

            stateImage.setVisibility(VISIBLE);
            stateImage.setImageDrawable(activeGif);
        } else if(isActivated()) {
            scheduleAutoHide();
        } else if (inactiveGif != null) {
            inactiveGif.start();

            stateImage.setVisibility(VISIBLE);
            stateImage.setImageDrawable(inactiveGif);
        } else {
            scheduleAutoHide();
        }

    }

    /**
     * Also cancels any pending hide, so show, updateState and onDown keep the overlay until a new
     * hide is scheduled.
     */
    public final void setIconResource() {
        removeCallbacks(hideRunnable);
        icon.setImageResource(R.drawable.toggle_overlay_fab_state);
    }

    /**
     * Removing first makes repeated calls restart the 3000 ms timer instead of stacking timers.
     */
    public final void scheduleAutoHide() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 3000);
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true lets the detector go on to report scroll and tap events for this gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            tapped = false;
            cancelAnimation();

            setIconResource();

            downX = layoutParams.x;
            downY = layoutParams.y;

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Uses the total raw offset since the first down event, added to the position saved in
            // onDown, so rounding does not build up across steps. For example, down at x = 480
            // with the finger moved -200 px gives x = 280.
            if (e1 != null && e2 != null) {
                float offsetX = e2.getRawX() - e1.getRawX();
                float offsetY = e2.getRawY() - e1.getRawY();

                moveTo(offsetX, offsetY);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Setting tapped here keeps the following ACTION_UP from being logged as a drag.
            tapped = true;
            callOnClick();
            hide();
            return true;
        }
    }

    private void moveTo(float offsetX, float offsetY) {
        layoutParams.x = (int) (offsetX + downX);
        layoutParams.y = (int) (offsetY + downY);
        windowManager.updateViewLayout(OverlayFabView.this, layoutParams);
    }

}
