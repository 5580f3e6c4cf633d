/*
 * Draws a FrameLayout that holds a 100 x 100 RoundedRelativeLayout, and checks that a clipPath
 * call reaches the canvas while the parent draws its child.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoundedRelativeLayoutTest {

    @Test
    public void itsParentDrawsItClippedToTheRoundedCorners() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RoundedRelativeLayout layout = new RoundedRelativeLayout(parent.getContext());
        layout.addView(new View(parent.getContext()), 100, 100);
        parent.addView(layout, 100, 100);
        // Exact 100 x 100 measure and layout give the child a real size, so the parent actually
        // draws it.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        boolean[] clipped = {false};
        // This canvas records every clipPath(Path) call. The flag is an array so that the
        // anonymous class can change it.
        parent.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipPath(Path path) {
                clipped[0] = true;
                return super.clipPath(path);
            }
        });
        // The draw must have clipped at least once.
        assertTrue(clipped[0]);
    }
}
