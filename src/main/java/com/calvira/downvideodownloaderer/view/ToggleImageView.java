/*
 * Image view that keeps a checked flag, flips it on every click, and adds the checked drawable
 * state while set so state-list drawables can show it.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class ToggleImageView extends AppCompatImageView implements Checkable {

    public final static int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked,
    };

    public boolean checked;

    public ToggleImageView(final Context context) {
        this(context, null);
    }

    public ToggleImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved for state_checked, which mergeDrawableStates writes into the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    public boolean performClick() {
        // Toggling happens before super.performClick, so any click listener already sees the new
        // state; the click sound plays only when no listener handled the click.
        toggle();

        final boolean handled = super.performClick();
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }

        return handled;
    }

    @Override
    public void setChecked(final boolean checked) {
        // Redrawing is skipped when the value is unchanged.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
