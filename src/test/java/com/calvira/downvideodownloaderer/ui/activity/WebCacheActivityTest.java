/*
 * Tests the history and bookmark screen against the app's database, which setUp seeds before each
 * test with three history visits and two bookmarks. open builds the activity on the pager page
 * named by the "WEB_CACHE_PAGE_ITEM_INDEX" extra. list gets a page's RecyclerView through the
 * pager adapter and forces a layout so rows exist; row, text and options then read or click those
 * rows. Each change is checked twice: in the table, through queryTable and rows, and in the list
 * as read again after the change.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.fragment.BaseWebCacheFragment;
import com.calvira.downvideodownloaderer.view.BookmarkDbHelper;
import com.calvira.downvideodownloaderer.view.BookmarkItem;
import com.calvira.downvideodownloaderer.view.CustomDialog;
import com.calvira.downvideodownloaderer.view.DialogAction;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.calvira.downvideodownloaderer.view.WebCacheOptionsView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * History and bookmarks: the two lists, a row tap, the options popup and its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCacheActivityTest {
    private static final String A = "http://127.0.0.1/a";
    private static final String B = "http://127.0.0.1/b";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the application context, so it reads and writes the same tables the activity uses.
     */
    private final BookmarkDbHelper db = new BookmarkDbHelper(app);
    private WebCacheActivity activity;

    /**
     * Collects every EventMessage posted while it is registered; the tap test registers it only
     * around the click and unregisters in finally, so it does not keep receiving events in later
     * tests.
     */
    public static class Catcher {
        public final List<EventMessage> messages = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            messages.add(message);
        }
    }

    @Before
    public void setUp() {
        db.addHistory(new BookmarkItem("Page A", A, 100));
        // The empty title is shown as unknown_title. Every visit is its own row, newest first: row
        // 0 is A at 300, row 1 is B at 200 and row 2 is A at 100.
        db.addHistory(new BookmarkItem("", B, 200));
        db.addHistory(new BookmarkItem("Page A", A, 300));
        // Bookmarks are inserted with raw SQL at times 1 and 2, so newest first puts Mark B at row
        // 0 and Mark A at row 1.
        db.getWritableDatabase().execSQL("INSERT INTO TABLE_BOOKMARK (web_title, web_url, time) VALUES ('Mark A', ?, 1), ('Mark B', ?, 2)", new Object[]{A, B});
    }

    private void open(int page) {
        Intent intent = new Intent(app, WebCacheActivity.class).putExtra("WEB_CACHE_PAGE_ITEM_INDEX", page);
        activity = Robolectric.buildActivity(WebCacheActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int page) {
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) activity.mVpCache.getAdapter();
        RecyclerView rv = ((BaseWebCacheFragment) pages.getPage(page)).mRvCache;
        // Without a measure and layout the RecyclerView binds no view holders and row would get
        // null; 1080 by 1920 leaves room for every row used here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Throws a NullPointerException if the position was not laid out.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private WebCacheOptionsView options(int page, int position) {
        row(list(page), position).findViewById(R.id.iv_options).performClick();
        // The options popup is found as the application's latest popup window, and its content
        // view is the options view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (WebCacheOptionsView) popup.getContentView();
    }

    /**
     * Counts the rows for one url, so duplicates left by a delete or an add are caught.
     */
    private int rows(String table, String url) {
        int n = 0;
        for (BookmarkItem item : db.queryTable(table)) {
            if (item.url.equals(url)) n++;
        }
        return n;
    }

    @Test
    public void twoTabsListNewestFirstAndReloadOnEvents() {
        open(0);
        // The delete-all icon shows only on the history tab; the end of this test checks it is
        // gone on the bookmark tab.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_delete_all_histories).getVisibility());
        RecyclerView history = list(0);
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("Page A", text(row(history, 0), R.id.tv_title));
        assertEquals(activity.getString(R.string.unknown_title), text(row(history, 1), R.id.tv_title));
        assertEquals(B, text(row(history, 1), R.id.tv_url));
        assertEquals("Mark B", text(row(list(1), 0), R.id.tv_title));

        db.addHistory(new BookmarkItem("Page C", "http://127.0.0.1/c", 400));
        // Posting "notifyHistoryData" makes the history list read the table again, so the new
        // visit at 400 shows at the top without reopening the screen.
        EventBus.getDefault().post(new EventMessage("notifyHistoryData", null));
        assertEquals("Page C", text(row(list(0), 0), R.id.tv_title));

        activity.mVpCache.setCurrentItem(1);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_delete_all_histories).getVisibility());
    }

    @Test
    public void tappingARowLoadsItInTheBrowser() {
        open(1);
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            // Bookmark row 1 is Mark A, so the event carries A; the activity then finishes.
            row(list(1), 1).performClick();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals("loadUrlFromWebCache", catcher.messages.get(0).tag);
        assertEquals(A, catcher.messages.get(0).data);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyOptionsShareCopyBookmarkAndDeleteOneVisit() {
        open(0);
        // History row 2 is the visit to A at 100; the edit-bookmark item is hidden on the history
        // tab.
        WebCacheOptionsView view = options(0, 2);
        assertEquals(View.GONE, view.findViewById(R.id.tv_edit_bookmark).getVisibility());
        view.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(A, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Running an action dismisses the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        idle();

        options(0, 1).findViewById(R.id.tv_copy_link).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(B, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The bookmark table is emptied first, so after the add the count of exactly 1 proves one
        // row was added, and the bookmark list shows it.
        db.getWritableDatabase().delete("TABLE_BOOKMARK", null, null);
        options(0, 1).findViewById(R.id.tv_add_bookmark).performClick();
        idle();
        assertEquals(1, rows("TABLE_BOOKMARK", B));
        assertEquals(1, list(1).getAdapter().getItemCount());

        // Deleting history row 2 removes only that visit: one row for A is left, the first row
        // queryTable returns has time 300, and the list drops to 2.
        options(0, 2).findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(1, rows("TABLE_HISTORY", A));
        assertEquals(300, db.queryTable("TABLE_HISTORY").get(0).time);
        assertEquals(2, list(0).getAdapter().getItemCount());
    }

    @Test
    public void deletingABookmarkRemovesEveryRowOfItsUrl() {
        // A third bookmark for A at time 3 becomes row 0, so deleting it must also remove Mark A
        // and leave only Mark B.
        db.getWritableDatabase().execSQL("INSERT INTO TABLE_BOOKMARK (web_title, web_url, time) VALUES ('Mark A again', ?, 3)", new Object[]{A});
        open(1);
        options(1, 0).findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(0, rows("TABLE_BOOKMARK", A));
        assertEquals(1, list(1).getAdapter().getItemCount());
    }

    @Test
    public void editingABookmarkFollowsTheSaveRules() {
        open(1);
        WebCacheOptionsView view = options(1, 0);
        // On the bookmark tab add-bookmark is hidden; row 0 is Mark B.
        assertEquals(View.GONE, view.findViewById(R.id.tv_add_bookmark).getVisibility());
        view.findViewById(R.id.tv_edit_bookmark).performClick();
        idle();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.et_title);
        EditText url = dialog.findViewById(R.id.et_url);
        View save = dialog.findViewById(R.id.tv_save);
        assertEquals("Mark B", title.getText().toString());
        assertEquals(B, url.getText().toString());

        // The save checks run in this order: empty title, empty url, url already bookmarked (A is
        // stored as Mark A). Each refusal shows a toast and keeps the dialog open.
        title.setText("");
        save.performClick();
        assertEquals(app.getString(R.string.cannot_empty_title), ShadowToast.getTextOfLatestToast());
        title.setText("New");
        url.setText("");
        save.performClick();
        assertEquals(app.getString(R.string.cannot_empty_url), ShadowToast.getTextOfLatestToast());
        url.setText(A);
        save.performClick();
        assertEquals(app.getString(R.string.bookmark_url_exits), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        url.setText("127.0.0.1/new");
        save.performClick();
        idle();
        assertFalse(dialog.isShowing());
        BookmarkItem edited = db.queryTable("TABLE_BOOKMARK").get(0);
        assertEquals("New", edited.title);
        assertEquals("https://127.0.0.1/new", edited.url);
        assertEquals(0, edited.time);
        assertEquals("New", text(row(list(1), 0), R.id.tv_title));
    }

    @Test
    public void unchangedEditJustCloses() {
        open(1);
        options(1, 0).findViewById(R.id.tv_edit_bookmark).performClick();
        idle();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // Saving with nothing changed closes the dialog without writing, so the stored time stays
        // 2.
        dialog.findViewById(R.id.tv_save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, db.queryTable("TABLE_BOOKMARK").get(0).time);
    }

    @Test
    public void clearingAllHistoriesEmptiesTheList() {
        open(0);
        activity.findViewById(R.id.iv_delete_all_histories).performClick();
        idle();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(0, list(0).getAdapter().getItemCount());
        assertEquals(2, db.queryTable("TABLE_BOOKMARK").size());
    }
}
