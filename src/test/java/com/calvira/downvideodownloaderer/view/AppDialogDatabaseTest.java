/*
 * Tests AppDialog's shortcut save and report paths and DownloadedOptionsView's rename dialog,
 * hosted in a plain AppCompatActivity under the framework Application. Each refusal is checked
 * three ways: by its toast, by the dialog still showing and by the stored data staying the same.
 * That data is the shortcut table's single row in one test and the file's name in the other. The
 * report test checks that the sorry dialog is swapped for a feedback dialog that shows the url's
 * host.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvira.downvideodownloaderer.R;
import com.lzy.okgo.model.Progress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The refusals of AppDialog's dialogs (add shortcut, rename) that leave the dialog open and the
 * stored data as it was, and the report button's feedback dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDialogDatabaseTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void assertToast(int res) {
        assertEquals(activity.getString(res), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addShortcutRefusesEmptyFieldsAndAStoredUrl() {
        ShortcutDatabaseHelper db = new ShortcutDatabaseHelper(activity);
        // The stored url has a scheme, and the "example.com" typed below is refused as already
        // stored.
        db.addShortcut("Example", "https://example.com");
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_shortcut, null);
        CustomDialog dialog = new AppDialog(activity).setView(view, false).show();
        EditText title = view.findViewById(R.id.et_title);
        EditText url = view.findViewById(R.id.et_url);
        View save = view.findViewById(R.id.tv_save);

        url.setText("example.com");
        // The title is checked before the url: with an empty title, the stored url gets the title
        // toast.
        AppDialog.saveShortcut(title, url, activity, dialog, save);
        assertToast(R.string.cannot_empty_title);
        title.setText("Mine");
        AppDialog.saveShortcut(title, url, activity, dialog, save);
        assertToast(R.string.short_url_exits);
        // With a title present, an empty url gets its own toast, and the table still holds only
        // the first row.
        url.setText("");
        AppDialog.saveShortcut(title, url, activity, dialog, save);
        assertToast(R.string.cannot_empty_url);
        assertTrue(dialog.isShowing());
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "TABLE_SHORTCUT"));
    }

    @Test
    public void renameDialogRefusesEmptyBlankAndTakenNames() throws Exception {
        File folder = activity.getFilesDir();
        File clip = new File(folder, "clip.mp4");
        assertTrue(clip.createNewFile());
        assertTrue(new File(folder, "taken.mp4").createNewFile());
        Progress progress = new Progress();
        // The rename dialog works from the folder in extra1 and the name in fileName; both files
        // exist, so the clash check finds a real file.
        progress.extra1 = folder.getPath();
        progress.fileName = "clip.mp4";
        progress.tag = "https://example.com/clip.mp4clip.mp4";
        DownloadedOptionsView options = new DownloadedOptionsView(activity);
        options.progress = progress;
        View rename = new View(activity);
        rename.setId(R.id.tv_rename);
        // onClick picks its action by view id, so a bare view with the tv_rename id opens the
        // rename dialog.
        options.onClick(rename);
        ShadowLooper.idleMainLooper();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.inputEditText;
        View ok = dialog.getActionButton(DialogAction.POSITIVE);
        // The field is prefilled with the name minus its extension.
        assertEquals("clip", input.getText().toString());

        input.setText("");
        // Empty text disables OK; blank text leaves it clickable but is refused with a toast, and
        // "taken" is refused because taken.mp4 already exists.
        assertFalse(ok.isEnabled());
        input.setText("  ");
        ok.performClick();
        assertToast(R.string.cannot_empty_file_name);
        input.setText("taken");
        ok.performClick();
        assertToast(R.string.exist_file_name);
        assertTrue(dialog.isShowing());
        assertTrue(clip.exists());
        // After the refusals the file and the progress name are unchanged.
        assertEquals("clip.mp4", progress.fileName);
    }

    @Test
    public void reportButtonSwapsTheSorryDialogForFeedbackShowingTheHost() {
        CustomDialog sorry = new AppDialog(activity).setView(R.layout.dialog_sorry_report, false).show();
        AppDialog.showReportDialog(sorry, activity, "https://m.example.com/watch?v=1", null);
        // The sorry dialog is dismissed and a separate feedback dialog is shown; for a full url it
        // shows only the host.
        assertFalse(sorry.isShowing());
        CustomDialog feedback = (CustomDialog) ShadowDialog.getLatestDialog();
        assertNotSame(sorry, feedback);
        assertEquals("m.example.com", ((TextView) feedback.findViewById(R.id.tv_url)).getText().toString());
        // Back press does not close the feedback dialog; btn_ok does.
        feedback.onBackPressed();
        assertTrue(feedback.isShowing());
        feedback.findViewById(R.id.btn_ok).performClick();
        assertFalse(feedback.isShowing());

        // A string without a scheme is shown as given.
        AppDialog.showReportDialog(sorry, activity, "example.com/page", null);
        TextView url = ShadowDialog.getLatestDialog().findViewById(R.id.tv_url);
        assertEquals("example.com/page", url.getText().toString());
    }
}
