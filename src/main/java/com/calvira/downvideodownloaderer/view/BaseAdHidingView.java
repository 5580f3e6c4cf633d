/*
 * Abstract base for the hide and report flow of an ad. Subclasses draw the three screens and free
 * their resources in release, and the two nested listeners wire the back and close buttons to
 * those methods. Back always returns to showOptions, whatever screen is showing. Close calls
 * release before telling the optional outside listener, so that listener always sees a view that
 * is already released.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A view that lets the user hide or report an ad: it shows the options, then the reasons, then a
 * confirmation.
 */
public abstract class BaseAdHidingView extends LinearLayout {
    protected final EventLogger eventLogger;
    protected final String placementId;
    /**
     * Null when nothing outside needs to hear about the close; CloseClickListener checks before
     * calling it.
     */
    @Nullable
    protected final View.OnClickListener closeListener;
    /**
     * May be null, so subclasses must handle a missing id.
     */
    @Nullable
    protected final String adId;

    public BaseAdHidingView(Context context, EventLogger eventLogger, String placementId, @Nullable View.OnClickListener closeListener, @Nullable String adId) {
        super(context);
        this.eventLogger = eventLogger;
        this.placementId = placementId;
        this.closeListener = closeListener;
        this.adId = adId;
    }

    public abstract void showOptions();

    /**
     * The reason and action picked on one screen are passed on unchanged to the next;
     * showConfirmation takes the same pair.
     */
    public abstract void showReasons(HideReason reason, AdHidingMenu.Action action);

    public abstract void showConfirmation(HideReason reason, AdHidingMenu.Action action);

    public abstract void release();

    public abstract boolean isCardLayout();

    public static class BackClickListener implements View.OnClickListener {
        public final BaseAdHidingView view;

        public BackClickListener(BaseAdHidingView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.showOptions();
        }
    }

    public static class CloseClickListener implements View.OnClickListener {
        public final BaseAdHidingView view;

        public CloseClickListener(BaseAdHidingView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // release runs before the outside listener, so whatever that listener does happens
            // after the view has let go of its resources.
            view.release();
            if (view.closeListener != null) {
                view.closeListener.onClick(v);
            }
        }
    }
}
