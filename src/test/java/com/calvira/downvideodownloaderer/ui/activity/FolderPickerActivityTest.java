/*
 * Drives FolderPickerActivity under Robolectric over a folder tree built under the emulated
 * storage root. setUp builds Movies with a, b, c/inner and a hidden folder. open() launches the
 * picker at Movies, with or without the storage permission. The tests then read the path and
 * folder adapters, tap rows, press back and create folders through the dialog, and check the
 * result code and extra the picker finishes with. Every test must call open() first, since it is
 * the only place that assigns activity.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.CustomDialog;
import com.calvira.downvideodownloaderer.view.DialogAction;
import com.calvira.downvideodownloaderer.view.Permissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The folder picker over a small tree under the storage root.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderPickerActivityTest {
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * The picker's start folder, passed as DEFAULT_LOCATION; its children are listed first.
     */
    private final File movies = new File(root, "Movies");
    private FolderPickerActivity activity;

    @Before
    public void setUp() {
        // mkdirs also creates Movies and c. They are made in the order b then a, and the expected
        // lists read a, b, c without .hidden, so listing sorts by name and leaves dot-folders out.
        for (String name : new String[]{"b", "a", ".hidden", "c/inner"}) {
            new File(movies, name).mkdirs();
        }
    }

    private void open(boolean granted) {
        if (granted) {
            // Granted before the activity is built, so its permission check during setup passes;
            // left out, the permission dialog shows instead.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.storage);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderPickerActivity.class)
                .putExtra("DEFAULT_LOCATION", movies.getPath());
        activity = Robolectric.buildActivity(FolderPickerActivity.class, intent).setup().get();
        // Runs work posted to the main looper so the adapters are filled before any assertion
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a debounced view and lets its re-enabling run. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CustomDialog createFolder(String name) {
        click(R.id.iv_create_folder);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.tv_save).performClick();
        // Returned so callers can see whether save closed it; a refused name leaves it showing.
        return dialog;
    }

    private static void tap(RecyclerView rv, int position) {
        // Unmeasured RecyclerViews bind no rows under Robolectric, so
        // findViewHolderForAdapterPosition would return null; exact 1080x1920 specs give it room
        // to bind every row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void browseAndChooseAFolder() {
        open(true);
        // The crumbs start with the absolute root, then one per folder below it: for Movies,
        // [root, "Movies"].
        assertEquals(Arrays.asList(root.getAbsolutePath(), "Movies"), activity.pathAdapter.getData());
        assertEquals(Arrays.asList("a", "b", "c"), activity.folderAdapter.getData());

        // Position 2 of [a, b, c] is c, whose only child is inner.
        tap(activity.mRvFolder, 2);
        assertEquals(new File(movies, "c").getPath(), activity.currentPath);
        assertEquals(Arrays.asList("inner"), activity.folderAdapter.getData());

        // Crumb 0 jumps straight to the root, skipping Movies.
        tap(activity.mRvPath, 0);
        assertEquals(root.getAbsolutePath(), activity.currentPath);
        tap(activity.mRvFolder, activity.folderAdapter.getData().indexOf("Movies"));
        // After entering Movies again, back goes up one level, not back to c.
        activity.onBackPressed();
        assertEquals(root.getAbsolutePath(), activity.currentPath);

        // Goes through click() so the debounced button's posted work runs; the chosen path comes
        // back in the "data" extra.
        click(R.id.tv_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(root.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("data"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAtTheStorageRootCancels() {
        open(true);
        activity.onBackPressed();
        assertEquals(root.getAbsolutePath(), activity.currentPath);
        // The first back went from Movies up to the root; back at the root cancels and finishes.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createFolderRefusesEmptyAndExistingNames() {
        open(true);
        // A whitespace-only name is refused with the empty-name toast.
        createFolder("  ");
        assertEquals(activity.getString(R.string.cannot_empty_file_name), ShadowToast.getTextOfLatestToast());
        createFolder("a");
        assertEquals(activity.getString(R.string.exist_file_name), ShadowToast.getTextOfLatestToast());
        // A new name closes the dialog, creates the directory and re-lists Movies still sorted.
        assertFalse(createFolder("d").isShowing());
        assertTrue(new File(movies, "d").isDirectory());
        assertEquals(Arrays.asList("a", "b", "c", "d"), activity.folderAdapter.getData());
    }

    @Test
    public void deniedPermissionClosesAndCancelReturnsNothing() {
        open(false);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());

        open(true);
        click(R.id.tv_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnFromAppSettingsChecksThePermissionAgain() {
        open(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.storage);
        // Request code 1000 with a canceled result and no data still makes the picker check the
        // permission again and list Movies.
        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("a", "b", "c"), activity.folderAdapter.getData());
    }
}
