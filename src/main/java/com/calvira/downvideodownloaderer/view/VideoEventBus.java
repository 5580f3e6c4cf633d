/*
 * post hops to the main looper when it is called from another thread. It then calls each
 * subscriber whose declared type the event is an instance of, so a subscriber to a supertype hears
 * every subclass.
 */
package com.calvira.downvideodownloaderer.view;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers events on the main thread to the subscribers of their type.
 */
public class VideoEventBus {
    private final List<EventSubscriber<?>> subscribers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void register(EventSubscriber<?>... added) {
        // Duplicates are not filtered, so a subscriber registered twice gets each event twice;
        // removeAll drops every copy.
        subscribers.addAll(Arrays.asList(added));
    }

    public void unregister(EventSubscriber<?>... removed) {
        subscribers.removeAll(Arrays.asList(removed));
    }

    public void post(final Event event) {
        // Off the main thread, the call is re-queued and returns at once, so delivery to
        // background callers is asynchronous.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> post(event));
            return;
        }
        // Iterates over a snapshot, so subscribers may unregister while they are called.
        for (EventSubscriber<?> subscriber : subscribers) {
            if (subscriber.getEventType().isInstance(event)) {
                subscriber.onEvent(event);
            }
        }
    }
}
