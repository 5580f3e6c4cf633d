/*
 * Wraps a VideoView that fills the layout and mirrors its MediaPlayer callbacks into a State
 * field. setState posts a StateEvent only on a real change, so repeated calls with the same state
 * stay silent. start schedules progressTicker on the state handler. The ticker reposts itself only
 * while the state is STARTED, so pause, completion or an error ends the ticks at the next run.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

/**
 * Plays a video in a VideoView and posts its state changes on the event bus: a StateEvent on
 * each change, VideoLoadEvents while the video loads and ProgressEvents while it plays. Plugins
 * are laid over the video.
 */
public class AdVideoView extends CustomLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public enum State {
        IDLE, PREPARING, PREPARED, STARTED, PAUSED, PLAYBACK_COMPLETED, ERROR
    }

    public final VideoView videoView;
    private State state = State.IDLE;
    /**
     * Posts a ProgressEvent every 250 ms while the video plays.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // The state is checked on every tick, so leaving STARTED stops the loop without
            // removing the callback.
            if (state == State.STARTED) {
                getEventBus().post(new ProgressEvent());
                getStateHandler().postDelayed(this, 250);
            }
        }
    };

    public AdVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(videoView, params);
    }

    public State getState() {
        return state;
    }

    private void setState(State newState) {
        if (state != newState) {
            state = newState;
            getEventBus().post(new StateEvent());
        }
    }

    public void setVideoURI(Uri uri) {
        // The loading event is posted before the state change, so subscribers see loading start
        // before PREPARING.
        getEventBus().post(new VideoLoadEvent(true));
        setState(State.PREPARING);
        videoView.setVideoURI(uri);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(State.PREPARED);
        // The order is reversed here: PREPARED's StateEvent comes before the VideoLoadEvent that
        // ends loading.
        getEventBus().post(new VideoLoadEvent(false));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(State.PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(State.ERROR);
        getEventBus().post(new ErrorEvent());
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and onCompletion is not called.
        return true;
    }

    public void start(PlayReason reason) {
        videoView.start();
        setState(State.STARTED);
        // Removing the callback first keeps a second start from running two tickers, which would
        // double the 250 ms event rate.
        getStateHandler().removeCallbacks(progressTicker);
        getStateHandler().post(progressTicker);
    }

    public void pause(boolean userInitiated) {
        videoView.pause();
        setState(State.PAUSED);
    }

    public int getCurrentPositionInMillis() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }
}
