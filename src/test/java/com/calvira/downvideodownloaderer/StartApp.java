/*
 * Runs the app's launcher activity under Robolectric with native graphics and checks its first
 * screen. start finds the launcher activity through the package manager, builds it and drains the
 * main looper. windows then pulls every shown window out of the framework's window registry by
 * reflection, screenshot paints them bottom to top into one bitmap, and collectTexts walks each
 * window's view tree for visible text. The collected texts back the assertions on the home
 * shortcuts, and the guide fragment has to be dismissed before a promo log entry mentioning an
 * interstitial may appear.
 */
package com.calvira.downvideodownloaderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvira.downvideodownloaderer.ui.fragment.GuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would: Robolectric creates the application the manifest names, the
 * launcher activity is started, the main looper settles, then the screen is saved as
 * target/start-screen.png and its texts are printed. Run alone with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Robolectric creates the application class the manifest names, so this fails if the
        // manifest names anything other than MyApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // setPackage limits the query to this app's own activities, so get(0) picks its launcher
        // entry; if no activity matches, get(0) fails before anything is built.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> launcherClass =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, and the launcher
        // intent is passed so the activity receives what a real launch would give it.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Drains work posted during startup, such as fragment transactions and dialogs, so the
        // windows read below are the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        // The screenshot and the text search use the same sorted list, so the printed texts follow
        // the drawing order.
        List<View> windows = windows();
        Bitmap screen = screenshot(windows);
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> texts = new ArrayList<>();
        for (View window : windows) collectTexts(window, texts);
        System.out.println("Started " + launcherClass.getSimpleName() + ", screenshot " + out.getPath());
        System.out.println("Texts shown: " + texts);

        // The home view: the six seeded shortcut sites (and the add tile), and the address bar.
        View home = activity.findViewById(R.id.layout_home);
        assertTrue(home.isShown());
        RecyclerView shortcuts = home.findViewById(R.id.rv_shortcut);
        for (String site : new String[]{"Facebook", "Instagram", "Google", "Twitter", "Dailymotion", "Tubidy"}) {
            assertTrue(site, texts.contains(site));
        }
        // Seven items: the six seeded sites plus the add tile that follows them.
        assertEquals(7, shortcuts.getAdapter().getItemCount());
        assertTrue(home.findViewById(R.id.et_search).isShown());

        // First open: the guide shows; once it is closed the interstitial is asked for.
        GuideFragment guide = (GuideFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("guide");
        assertNotNull(guide);
        // interstitialAsked scans everything logged so far under the tag, so it stays false only
        // while no such message has ever been logged.
        assertFalse(interstitialAsked());
        guide.dismiss();
        // Dismissal completes through posted work, so the looper is drained before the log is
        // checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitialAsked());
    }

    /**
     * Reads Robolectric's captured log for the PromoAdProvider tag and returns true if any message
     * contains "interstitial"; the |= keeps it true once any entry matches.
     */
    private static boolean interstitialAsked() {
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PromoAdProvider")) asked |= item.msg.contains("interstitial");
        return asked;
    }

    /** The app's shown windows, bottom first: the activity, then the floating button and dialogs. */
    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        // WindowManagerGlobal and its mViews list are not public API, so both are reached by
        // reflection; this depends on the field keeping that name in the framework Robolectric
        // runs.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> list = new ArrayList<>();
        for (View view : (List<View>) views.get(instance)) {
            // Hidden windows are dropped here so they are neither painted nor searched for text.
            if (view.isShown()) list.add(view);
        }
        // Window types grow with stacking, application windows below panels and system overlays,
        // so ascending type gives bottom-first painting. List.sort is stable, so windows of equal
        // type, such as the activity and a dialog, keep the order they were added in.
        list.sort((a, b) -> Integer.compare(params(a).type, params(b).type));
        return list;
    }

    static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    /**
     * The first, lowest window sets the bitmap size, so anything drawn past its bounds is clipped;
     * an empty list fails at get(0).
     */
    static Bitmap screenshot(List<View> windows) {
        View first = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A black base keeps areas no window covers from coming out transparent in the PNG.
        canvas.drawColor(Color.BLACK);
        for (View window : windows) {
            WindowManager.LayoutParams params = params(window);
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A window with FLAG_DIM_BEHIND darkens everything painted so far: a dimAmount of
                // 0.6 gives alpha round(153.0) = 153 of black over the lower windows.
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            // Each window draws in its own coordinates, so the canvas is moved to the window's
            // screen position, and save/restore undoes the move before the next window.
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    static void collectTexts(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so returning here also skips all of its children.
        if (!view.isShown()) return;
        // getGlobalVisibleRect returns false for a view clipped completely out of view, so such
        // text is not reported. A hint is reported in brackets so it can be told apart from typed
        // text.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            // An empty field shows its hint.
            if (text.getText().length() > 0) texts.add(text.getText().toString());
            else if (text.getHint() != null) texts.add("[" + text.getHint() + "]");
        }
        // Depth-first, each parent before its children and children in child order, so texts come
        // out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
