/*
 * Base class for a tracked action that, on start, lends its tracking id to an optional
 * SessionTracker and begins timing through activity lifecycle callbacks. Then it runs the subclass
 * hook. logClick logs the click as an event, then either stores the outcome on the tracker or,
 * with no tracker, logs a CANNOT_TRACK outcome at once.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTrackedAction extends BaseTracker {
	public final SessionTracker tracker;

	public BaseTrackedAction(Context context, EventLogger holder, String trackingId, @Nullable SessionTracker tracker) {
		super(context, holder, trackingId);
		this.tracker = tracker;
	}

	public abstract void onTrackingStarted();

	@Override
	public final void startTracking() {
		if (tracker != null) {
			// The chained assignment puts the id on the tracker and in a local for the failure
			// log.
			String id = tracker.trackingId = trackingId;
			// Without callbacks or an application the session cannot be timed, so -1 times are
			// logged with CANNOT_TRACK.
			if (tracker.lifecycleCallbacks != null && tracker.application != null) {
				tracker.startTime = System.currentTimeMillis();
				tracker.application.registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
			} else {
				tracker.logResult(id, -1L, -1L, TrackingOutcome.CANNOT_TRACK);
			}
		}
		// Runs after tracker setup, whether or not a tracker exists.
		onTrackingStarted();
	}

	public final void logClick(Map<String, String> params, @Nullable TrackingOutcome outcome) {
		// An empty tracking id skips all event logging; only the debug line below runs.
		if (!TextUtils.isEmpty(trackingId)) {

			if (this instanceof ViewTrackedAction) {
				eventLogger.logViewEvent(trackingId, params);
			} else {
				eventLogger.logEvent(trackingId, params);
			}

			// Only CANNOT_OPEN or CANNOT_TRACK ends the session at once; any other outcome, null
			// included, is stored and the session stays open.
			boolean endSession = TrackingOutcome.CANNOT_OPEN.equals(outcome)
					|| TrackingOutcome.CANNOT_TRACK.equals(outcome);
			if (tracker != null) {
				tracker.outcome = outcome;
				if (endSession) {
					tracker.finishSession();
				}
			} else {
				// With no tracker, the passed outcome is ignored and CANNOT_TRACK is logged with
				// -1 times.
				Map<String, String> logParams = new HashMap<>();
				logParams.put("leave_time", Long.toString(-1));
				logParams.put("back_time", Long.toString(-1));
				logParams.put("outcome", TrackingOutcome.CANNOT_TRACK.name());

				eventLogger.logOutcome(trackingId, logParams);
			}
		}

		AppUtils.logDebug(tag, "Click logged");
	}
}
