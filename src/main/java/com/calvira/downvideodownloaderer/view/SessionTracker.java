/*
 * Once lifecycleCallbacks is registered with the application, Callbacks records the first
 * qualifying pause in leaveTime and ends the session at the next resume. finishSession unregisters
 * the callbacks and sends the leave time, back time and outcome to EventLogger as string
 * parameters.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long the user stays away after an ad click: the first pause of an activity after
 * the click is the leave time, the next resume the return time.
 */
public class SessionTracker {
    public final EventLogger eventLogger;
    /**
     * Passed to the logger as the session id; it must be set before the session ends.
     */
    public String trackingId;
    public Application application;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Pauses earlier than this are ignored; with the default of 0, every pause qualifies.
     */
    public long startTime;
    /**
     * Stays -1 until a qualifying pause, so a session that ends without one logs leave_time -1.
     */
    public long leaveTime = -1;
    /**
     * logResult reports a null outcome as CANNOT_TRACK.
     */
    public TrackingOutcome outcome;

    public SessionTracker(Application application, EventLogger eventLogger) {
        this.application = application;
        this.eventLogger = eventLogger;
        this.lifecycleCallbacks = new Callbacks();
    }

    public void logResult(String id, long leaveMs, long backMs, TrackingOutcome outcome) {
        Map<String, String> params = new HashMap<>();
        params.put("leave_time", Long.toString(leaveMs));
        params.put("back_time", Long.toString(backMs));
        params.put("outcome", outcome == null ? TrackingOutcome.CANNOT_TRACK.name() : outcome.name());
        eventLogger.logOutcome(id, params);
    }

    /**
     * Ends the session now with back_time -1 and keeps whatever leave time was recorded.
     */
    public void finishSession() {
        finishSession(-1);
    }

    private void finishSession(long backTime) {
        // Unregistering first stops any further pause or resume from touching this session.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        logResult(trackingId, leaveTime, backTime, outcome);
    }

    private final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPaused(Activity activity) {
            if (leaveTime == -1 && System.currentTimeMillis() >= startTime) {
                leaveTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A resume before any pause is ignored. Example: a pause at 1000 and a resume at 6000
            // log leave_time 1000 and back_time 6000.
            if (leaveTime != -1) {
                finishSession(System.currentTimeMillis());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
