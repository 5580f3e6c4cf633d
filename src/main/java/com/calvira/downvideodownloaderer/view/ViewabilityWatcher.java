/*
 * Holds thresholds that are fixed in the constructor. Subclasses receive each change through
 * onImpressionChanged, with a visible flag, a viewable flag and a ViewabilityState.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * Watches whether a view is viewable: at least minPercentage visible, with an opacity between
 * startOpacity and endOpacity.
 */
public abstract class ViewabilityWatcher {
    public final double startOpacity;
    public final double endOpacity;
    public final double minPercentage;
    public final boolean mustBeContiguous;

    public ViewabilityWatcher(double startOpacity, double endOpacity, double minPercentage, boolean mustBeContiguous) {
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.minPercentage = minPercentage;
        this.mustBeContiguous = mustBeContiguous;
    }

    public abstract void onImpressionChanged(boolean isVisible, boolean isViewable, ViewabilityState state);
}
