/*
 * Receives audio focus changes and moves handling onto the main thread by posting a
 * DelayedStopTask that carries this listener and the focus change code.
 */
package com.calvira.downvideodownloaderer.view;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public class AudioFocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {
    public final AudioPlayerHost target;

    public AudioFocusChangeHandler(AudioPlayerHost audioPlayerHost) {
        this.target = audioPlayerHost;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        // A new main-looper Handler is created on each callback, so the task runs on the main
        // thread whichever thread delivered the change.
        new Handler(Looper.getMainLooper()).post(new DelayedStopTask(this, focusChange));
    }
}
