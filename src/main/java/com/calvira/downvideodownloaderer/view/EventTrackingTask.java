/*
 * Sends one tracking event through an EventLogger at most once per event key, as long as the
 * owner's state is not closed and the event name is non-empty.
 */
package com.calvira.downvideodownloaderer.view;

import android.text.TextUtils;

import java.util.Map;

public class EventTrackingTask extends TaskRunner.Action {

    public final EventTracker owner;
    public final String eventName;
    public final TrackingEvent eventKey;
    public final Map params;
    public final TouchInfoProvider touchSource;
    public final EventLogger sender;

    public EventTrackingTask(final EventTracker owner, final String eventName, final TrackingEvent eventKey, final Map params, final TouchInfoProvider touchSource, final EventLogger sender) {
        this.owner = owner;
        this.eventName = eventName;
        this.eventKey = eventKey;
        this.params = params;
        this.touchSource = touchSource;
        this.sender = sender;
    }

    @Override
    public void perform() {
        // The owner's sent map guards against duplicates: after the put below, later tasks with
        // the same key do nothing.
        if (!EventTracker.getState(owner).isClosed() && !TextUtils.isEmpty(eventName) && !EventTracker.getSentEvents(owner).get(eventKey.key)) {
            // The provider and the touch entry write into the caller's params map itself, so those
            // entries stay in it after sending.
            if (EventTracker.getParamsProvider(owner) != null) {
                EventTracker.getParamsProvider(owner).collect(params);
            }

            params.put("touch", AppUtils.serialize(touchSource.getTouchData()));

            sender.send(eventName, params);

            EventTracker.getSentEvents(owner).put(eventKey.key, true);
        }
    }

}
