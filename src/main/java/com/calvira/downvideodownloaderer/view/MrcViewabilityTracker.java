package com.calvira.downvideodownloaderer.view;

import java.util.Map;

public class MrcViewabilityTracker extends ViewabilityWatcher {
    public final VideoImpressionReporter owner;

    public MrcViewabilityTracker(final VideoImpressionReporter owner, final double startOpacity, final double endOpacity, final double minPercentage, final boolean mustBeContiguous) {
        super(startOpacity, endOpacity, minPercentage, mustBeContiguous);
        this.owner = owner;
    }

    @Override
    public void onImpressionChanged(final boolean isVisible, final boolean isViewable, final ViewabilityState state) {
        // Only viewable updates are logged. Becoming invisible reports nothing.
        if (isViewable) {
            // eventLogger must be an AnalyticsSender, or the cast below throws ClassCastException.
            final EventBusHolder fullViewImpressionCallback = owner.eventLogger;
            final String impressionId = owner.impressionId;
            final Map<String, String> auditFields = owner.buildEventData(VideoImpressionReporter.EventType.MRC, owner.videoView.getCurrentPositionInMillis());
            ((AnalyticsSender)fullViewImpressionCallback).logViewability(impressionId, auditFields);
        }
    }
}
