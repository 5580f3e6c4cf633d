/*
 * Checks that a SinglePeriodTimeline has exactly one window and one period covering its whole
 * duration, and how the setIds flag and the seekable argument change what they report.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SinglePeriodTimelineTest {

    @Test
    public void oneWindowAndOnePeriodCoverTheDuration() {
        // A duration of 5000000 µs, 5 s, with seekable set to true.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(5000000L, true);
        // true asks for ids, which puts the shared UID in the window's tag.
        Timeline.Window window = timeline.getWindow(0, new Timeline.Window(), true, 0);
        assertTrue(window.isSeekable);
        assertFalse(window.isDynamic);
        assertSame(SinglePeriodTimeline.UID, window.tag);
        assertEquals(5000000L, window.durationUs);
        assertEquals(0, window.lastPeriodIndex);
        // Without ids the tag is left null.
        assertNull(timeline.getWindow(0, new Timeline.Window(), false, 0).tag);

        Timeline.Period period = timeline.getPeriod(0, new Timeline.Period(), true);
        assertEquals(5000000L, period.durationUs);
        assertEquals(0L, period.positionInWindowUs);
        // The period's id maps back to index 0, and any other object gives -1.
        assertEquals(0, timeline.getIndexOfPeriod(period.id));
        assertNull(timeline.getPeriod(0, new Timeline.Period(), false).id);
        assertEquals(-1, timeline.getIndexOfPeriod(new Object()));
        // The constructor's second argument alone decides whether the window is seekable.
        assertFalse(new SinglePeriodTimeline(1L, false).getWindow(0, new Timeline.Window(), false, 0).isSeekable);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void aSecondWindowIsOutOfBounds() {
        // Only index 0 exists, so window 1 throws.
        new SinglePeriodTimeline(1L, true).getWindow(1, new Timeline.Window(), false, 0);
    }
}
