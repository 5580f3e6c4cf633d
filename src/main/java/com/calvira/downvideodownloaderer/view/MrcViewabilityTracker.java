/*
 * Watches an ad video's viewability with the thresholds passed to ViewabilityWatcher. Each time
 * the watcher reports the view as viewable, it logs an MRC event through the owner's event logger,
 * tagged with the impression id and the video's current playback position.
 */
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
        // Non-viewable changes log nothing, and isVisible and state are not read.
        if (isViewable) {
            final EventLogger eventLogger = owner.eventLogger;
            final String impressionId = owner.impressionId;
            final Map<String, String> auditFields = owner.buildEventData(VideoImpressionReporter.EventType.MRC, owner.videoView.getCurrentPositionInMillis());
            eventLogger.logViewability(impressionId, auditFields);
        }
    }
}
