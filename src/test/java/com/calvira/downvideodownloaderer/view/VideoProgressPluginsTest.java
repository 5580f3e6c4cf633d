/*
 * Runs the two progress plugins against FixedVideo, a real AdVideoView whose duration and position
 * the test sets by hand. Each test lays a plugin on the video with plug, moves position, posts a
 * ProgressEvent on the video's event bus and checks what the plugin shows. The assertions follow
 * each post with no looper step, so delivery happens during post.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The countdown ring and the remaining-time label read the playing video on each progress event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoProgressPluginsTest {

    /** A video of the given length, stopped at position. */
    private static class FixedVideo extends AdVideoView {
        final int duration;
        int position;

        FixedVideo(Activity activity, int duration) {
            super(activity);
            this.duration = duration;
            // Puts the video into the activity's window, so the video and any plugin added to it
            // are attached views.
            activity.setContentView(this);
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public int getCurrentPositionInMillis() {
            return position;
        }
    }

    private static FixedVideo video(int duration) {
        // setup() takes the activity through create, start and resume before it hosts the video.
        return new FixedVideo(Robolectric.buildActivity(Activity.class).setup().get(), duration);
    }

    @Test
    public void countdownEndsAtTheShorterOfCountdownAndVideo() {
        FixedVideo video = video(10000);
        // A countdown of 2 with positions in ms: at 1500 ms the ring still shows, and at 2000 ms
        // the countdown has ended, so it hides.
        CountdownProgressView countdown = new CountdownProgressView(video.getContext(), 2);
        plug(video, countdown);

        video.position = 1500;
        video.getEventBus().post(new ProgressEvent());
        assertEquals(View.VISIBLE, countdown.container.getVisibility());

        video.position = 2000;
        video.getEventBus().post(new ProgressEvent());
        assertEquals(View.GONE, countdown.container.getVisibility());

        // Once finished it no longer listens.
        countdown.container.setVisibility(View.VISIBLE);
        video.getEventBus().post(new ProgressEvent());
        assertEquals(View.VISIBLE, countdown.container.getVisibility());

        FixedVideo shortVideo = video(1000);
        // A countdown of 5 on a 1000 ms video: the earlier end, 1000 ms, hides the ring, not the
        // 5000 ms the countdown alone would give.
        CountdownProgressView longCountdown = new CountdownProgressView(shortVideo.getContext(), 5);
        plug(shortVideo, longCountdown);
        shortVideo.position = 1000;
        shortVideo.getEventBus().post(new ProgressEvent());
        assertEquals(View.GONE, longCountdown.container.getVisibility());
    }

    @Test
    public void remainingTimeIsDurationLessPosition() {
        FixedVideo video = video(60000);
        VideoControls controls = new VideoControls(video.getContext());
        plug(video, controls);

        video.position = 15000;
        video.getEventBus().post(new ProgressEvent());
        // 60000 − 15000 leaves 45000 ms, shown as minutes:seconds, 0:45.
        assertEquals("0:45", controls.remainingTimeView.getText().toString());
    }

    /** Lays the plugin over the video and attaches it to the video's events. */
    private static void plug(AdVideoView video, VideoPluginLayout plugin) {
        video.addView(plugin);
        plugin.attach(video);
    }
}
