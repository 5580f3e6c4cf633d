/*
 * Contract between an AudienceNetworkActivity and the object it hosts. The activity passes its
 * launch intent and saved state to initialize, forwards onCreate and onDestroy, and gets events
 * and errors back through the Listener given to setListener. Autoplay and mute each have their own
 * setter.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.ads.AudienceNetworkActivity;

/**
 * Host activity hands its intent and lifecycle to the container; savedInstanceState is null on a
 * first launch.
 */
public interface AdActivityContainer {
    void initialize(Intent intent, @Nullable Bundle savedInstanceState, AudienceNetworkActivity audienceNetworkActivity);

    void onCreate(Bundle savedInstanceState);
    void onDestroy();
    void setListener(Listener listener);

    /**
     * Events and errors are reported as a message plus, for events, their type.
     */
    interface Listener {
        void onEvent(String message, Event event);
        void onError(String message);
    }

    void setAutoplay(boolean autoplay);

    void setMuted(boolean muted);
}
