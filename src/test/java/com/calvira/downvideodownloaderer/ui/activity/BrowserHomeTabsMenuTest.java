/*
 * Drives MainActivity through clicks on its own views and checks the home shortcuts, the tabs
 * sheet, the main menu sheet, the clipboard prompt and the floating download button. setUp stores
 * FIRST_OPEN_APP as false before the activity is built, so every test starts as on a later launch.
 * Every click helper drains the main looper afterwards, so work the click posts has run before
 * anything is asserted. Sheets are picked up as the latest dialog, list rows exist only after the
 * helper measures and lays out the RecyclerView, and navigation is read back from the WebView
 * shadow, since no page really loads.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.ui.fragment.GuideFragment;
import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.calvira.downvideodownloaderer.view.BookmarkDbHelper;
import com.calvira.downvideodownloaderer.view.ClipboardPromptView;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import com.calvira.downvideodownloaderer.view.OverlayFabView;
import com.calvira.downvideodownloaderer.view.ShortcutDatabaseHelper;
import com.calvira.downvideodownloaderer.view.ShortcutItem;
import com.calvira.downvideodownloaderer.view.WebHomeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The browser's home shortcuts, tabs sheet, main menu sheet and clipboard prompt, driven through
 * MainActivity's own views. The WebView loads nothing here: the URL it was asked to load stands
 * for the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserHomeTabsMenuTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // This has to happen before buildActivity on the next line, because the activity is
        // created during setup.
        DownloadUtils.prefs.edit().putBoolean("FIRST_OPEN_APP", false).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains what startup posted, so each test begins on a settled screen.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private String loadedUrl(WebFragment fragment) {
        // The WebView shadow records the last URL it was asked to load; since nothing renders,
        // this is the only evidence of where a tab navigated.
        return shadowOf(WebFragment.getAgentWeb(fragment).getWebCreator().getWebView()).getLastLoadedUrl();
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out: 1080 wide exactly and at
     * most 1920 high. Only positions that fit in that height get a holder, and asking for any
     * other position fails on the null holder. A childId of 0 returns the whole row view.
     */
    private View row(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? item : item.findViewById(childId);
    }

    private Dialog openSheet(int buttonId) {
        click(buttonId);
        // getLatestDialog returns the dialog shown most recently, which is the sheet the click
        // just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private void openPage(String url) {
        // Navigates through the tab itself rather than through the address bar, so only loading is
        // involved, not search input handling.
        activity.getCurrentFragment().navigate(url);
        idle();
    }

    @Test
    public void homeShortcutsOpenAddAndRemoveSites() {
        WebFragment tab = activity.getCurrentFragment();
        WebHomeView home = tab.mLayoutHome;
        RecyclerView grid = home.mRvShortcut;
        // The first seeded shortcut is kept to check both that clicking it loads its URL and,
        // later, that deleting it removes it.
        ShortcutItem first = home.shortcutAdapter.getData().get(0);

        click(row(grid, 0, R.id.layout_content));
        assertEquals(first.url, loadedUrl(tab));
        assertFalse(tab.isHomeShown());

        // Opening the shortcut hid the home view, so it is brought back before the grid is used
        // again.
        tab.resetToHome();
        idle();
        // The add tile is always the last data item; with six seeded sites it sits at index 6.
        int addTile = home.shortcutAdapter.getData().size() - 1;
        click(row(grid, addTile, R.id.layout_content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Example");
        ((EditText) dialog.findViewById(R.id.et_url)).setText("example.com");
        click(dialog.findViewById(R.id.tv_save));
        assertFalse(dialog.isShowing());
        ShortcutItem added = home.shortcutAdapter.getData().get(addTile);
        assertEquals("https://example.com", added.url);
        assertEquals(2, home.shortcutAdapter.getData().get(addTile + 1).type);

        // A long click on a shortcut is expected to enter edit mode, which shows the delete badge
        // on each tile.
        assertTrue(row(grid, 0, R.id.layout_content).performLongClick());
        idle();
        assertTrue(home.isEditMode());
        View delete = row(grid, 0, R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // Deletion is checked both in the shortcut table and in the adapter data. Removing
        // position 0 shifts every later item down by one, so the added site is now at addTile - 1.
        assertEquals(0, DatabaseUtils.queryNumEntries(new ShortcutDatabaseHelper(activity).getReadableDatabase(),
                "TABLE_SHORTCUT", "web_url=?", new String[]{first.url}));
        assertFalse(home.shortcutAdapter.getData().contains(first));
        assertEquals(added.url, home.shortcutAdapter.getData().get(addTile - 1).url);
    }

    @Test
    public void tabsSheetListsAddsSwitchesClosesAndClears() {
        // Loading a page first gives the only tab a URL for its row's tv_url field.
        openPage("https://example.com/a");
        Dialog sheet = openSheet(R.id.iv_web_window);
        RecyclerView list = sheet.findViewById(R.id.rv_window);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("https://example.com/a", ((TextView) row(list, 0, R.id.tv_url)).getText().toString());

        // Add closes the sheet, opens a second tab and selects it (position 1), and the window
        // counter reads "2".
        click(sheet.findViewById(R.id.iv_add));
        assertFalse(sheet.isShowing());
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals(1, activity.getCurrentPosition());
        assertEquals("2", activity.mTvWindowCount.getText().toString());

        sheet = openSheet(R.id.iv_web_window);
        list = sheet.findViewById(R.id.rv_window);
        // The new tab has no page yet, so its row shows the home_title string as its title.
        assertEquals(activity.getString(R.string.home_title), ((TextView) row(list, 1, R.id.tv_title)).getText().toString());
        // childId 0 clicks the whole row, which switches back to tab 0 and closes the sheet.
        click(row(list, 0, 0));
        assertFalse(sheet.isShowing());
        assertEquals(0, activity.getCurrentPosition());

        sheet = openSheet(R.id.iv_web_window);
        list = sheet.findViewById(R.id.rv_window);
        // Deleting a single row leaves the sheet open and updates the list and the counter in
        // place.
        click(row(list, 1, R.id.iv_delete));
        assertEquals(1, activity.pagerAdapter.getCount());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", activity.mTvWindowCount.getText().toString());

        // Delete-all closes the sheet but leaves one fresh tab showing home rather than no tabs at
        // all.
        click(sheet.findViewById(R.id.iv_delete_all));
        assertFalse(sheet.isShowing());
        assertEquals(1, activity.pagerAdapter.getCount());
        assertTrue(activity.getCurrentFragment().isHomeShown());
    }

    @Test
    public void atMostNineWindowsThenTheToast() {
        // Eight adds on top of the starting tab make nine tabs, and the last one added is
        // selected, at index 8.
        for (int i = 1; i < 9; i++) {
            click(openSheet(R.id.iv_web_window).findViewById(R.id.iv_add));
        }
        assertEquals(9, activity.pagerAdapter.getCount());
        assertEquals(8, activity.getCurrentPosition());

        // A tenth add is refused: the count stays 9 and the already_max_windows toast is shown.
        click(openSheet(R.id.iv_web_window).findViewById(R.id.iv_add));
        assertEquals(9, activity.pagerAdapter.getCount());
        assertEquals(activity.getString(R.string.already_max_windows), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainMenuRunsEachEntryAndCloses() {
        String url = "https://example.com/page";
        openPage(url);
        WebFragment tab = activity.getCurrentFragment();

        // Every menu entry closes the sheet, so the sheet is reopened before each entry is
        // clicked.
        click(openSheet(R.id.iv_web_menu).findViewById(R.id.tv_add_bookmark));
        assertEquals(1, DatabaseUtils.queryNumEntries(new BookmarkDbHelper(activity).getReadableDatabase(),
                "TABLE_BOOKMARK", "web_url=?", new String[]{url}));

        Dialog menu = openSheet(R.id.iv_web_menu);
        click(menu.findViewById(R.id.tv_copy_link));
        assertFalse(menu.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(openSheet(R.id.iv_web_menu).findViewById(R.id.tv_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser, so the page URL sits in the EXTRA_TEXT of the intent wrapped in
        // EXTRA_INTENT.
        assertEquals(url, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        click(openSheet(R.id.iv_web_menu).findViewById(R.id.tv_history));
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebCacheActivity.class.getName(), history.getComponent().getClassName());
        // History and bookmarks both open WebCacheActivity; the page index in the extra selects
        // between them, 0 and 1.
        assertEquals(0, history.getIntExtra("WEB_CACHE_PAGE_ITEM_INDEX", -1));
        click(openSheet(R.id.iv_web_menu).findViewById(R.id.tv_bookmarks));
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("WEB_CACHE_PAGE_ITEM_INDEX", -1));
        click(openSheet(R.id.iv_web_menu).findViewById(R.id.tv_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The reload count is read before the click, so the check proves that refresh caused
        // exactly one more reload.
        int loads = shadowOf(WebFragment.getAgentWeb(tab).getWebCreator().getWebView()).getReloadInvocations();
        click(openSheet(R.id.iv_web_menu).findViewById(R.id.tv_refresh));
        assertEquals(loads + 1, shadowOf(WebFragment.getAgentWeb(tab).getWebCreator().getWebView()).getReloadInvocations());

        click(openSheet(R.id.iv_web_menu).findViewById(R.id.tv_tutorial));
        // The tutorial entry brings back the fragment tagged "guide"; it is dismissed and the
        // looper drained so the next sheet opens on the plain screen.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("guide"));
        ((GuideFragment) activity.getSupportFragmentManager().findFragmentByTag("guide")).dismiss();
        idle();

        menu = openSheet(R.id.iv_web_menu);
        click(menu.findViewById(R.id.tv_home));
        assertFalse(menu.isShowing());
        // Once home is showing, the menu disables share, which needs a page, while settings stays
        // enabled.
        assertTrue(tab.isHomeShown());
        menu = openSheet(R.id.iv_web_menu);
        assertFalse(menu.findViewById(R.id.tv_share).isEnabled());
        assertTrue(menu.findViewById(R.id.tv_setting).isEnabled());
    }

    @Test
    public void clipboardLinkIsOfferedOnceAndOpens() {
        openPage("https://example.com/start");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the address bar gets focus, and clicking the title is what makes
        // the prompt read it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.com/clip"));

        click(R.id.layout_web_title);
        assertTrue(activity.mEtSearch.isFocused());
        assertTrue(activity.mLayoutClipboardPrompt.isShown());
        assertEquals("https://example.com/clip", activity.mLayoutClipboardPrompt.getContent());

        // Following the link hides the prompt and loads the clipped URL in the current tab.
        click(activity.mLayoutClipboardPrompt.findViewById(R.id.iv_goto_clipboard_link));
        assertFalse(activity.mLayoutClipboardPrompt.isShown());
        assertEquals("https://example.com/clip", loadedUrl(activity.getCurrentFragment()));

        // The same clip is not offered a second time: focus returns, but the prompt stays hidden.
        click(R.id.layout_web_title);
        assertTrue(activity.mEtSearch.isFocused());
        assertFalse(activity.mLayoutClipboardPrompt.isShown());
    }

    @Test
    public void clipboardTextReplacesABackwardSelectionAndAClosedScreenStopsListening() {
        click(R.id.layout_web_title);
        activity.mEtSearch.setText("abcdef");
        // setSelection(4, 1) puts the anchor after the cursor, giving a backward selection.
        // Replacing characters 1 to 4, "bcd", with "XY" turns "abcdef" into "aXYef".
        activity.mEtSearch.setSelection(4, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "XY"));
        // The clipboard listener reacts through posted work, so the looper is drained before the
        // prompt is checked.
        idle();
        assertTrue(activity.mLayoutClipboardPrompt.isShown());
        click(activity.mLayoutClipboardPrompt.mTvClipboardContent);
        assertEquals("aXYef", activity.mEtSearch.getText().toString());
        WebHomeView home = activity.getCurrentFragment().mLayoutHome;
        // requestFocus only succeeds in touch mode on a view that is focusable in touch mode, so
        // that is turned on first.
        home.mEtSearch.setFocusableInTouchMode(true);
        home.mEtSearch.requestFocus();
        home.mEtSearch.setText("abcdef");
        home.mEtSearch.setSelection(4, 1);
        // The home view's own prompt handles the same backward selection: replacing 1 to 4 of
        // "abcdef" with "Z" gives "aZef".
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Z"));
        idle();
        click(home.mLayoutClipboardPrompt.mTvClipboardContent);
        assertEquals("aZef", home.mEtSearch.getText().toString());

        boolean[] heard = {false};
        // A listener that only records clip changes is put in place; after the activity is
        // destroyed, a further clip change must not reach it.
        activity.mLayoutClipboardPrompt.setOnOperateListener(new ClipboardPromptView.OnOperateListener() {
            public void onCopyClicked(String text) {
            }

            public void onLinkClicked(String text) {
            }

            public void onPrimaryClipChanged() {
                heard[0] = true;
            }
        });
        // Runs the full lifecycle down to destroy, which is expected to unregister the prompt's
        // clipboard listener.
        controller.pause().stop().destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("", "later"));
        assertFalse(heard[0]);
    }

    @Test
    public void downloadButtonSnapsToTheNearerSideRemembersItAndHidesItsStateAnimation() {
        OverlayFabView fab = activity.downloadButton;
        // A drag from (500, 500) that is released at x 100, near the left edge; after the snap the
        // button's x is expected to be negative and to be stored in prefs.
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
        // 400 ms lets the snap animation finish before the final position and the saved values are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(fab.layoutParams.x < 0);
        assertEquals(fab.layoutParams.x, DownloadUtils.prefs.getInt("OVERLAY_FAB_POS_X", 0));
        assertEquals(fab.layoutParams.y, DownloadUtils.prefs.getInt("OVERLAY_FAB_POS_Y", 0));
        // A new button reads the saved prefs, so it starts at the x the first one snapped to.
        OverlayFabView next = new OverlayFabView(activity);
        idle();
        assertEquals(fab.layoutParams.x, next.layoutParams.x);

        // Activating the button and updating its state shows the state image and starts the
        // animated GIF.
        fab.setActivated(true);
        fab.updateState();
        assertEquals(View.VISIBLE, fab.stateImage.getVisibility());
        assertTrue(fab.activeGif.isRunning());
        // After 500 ms the GIF has stopped but the image is still shown; 3 more seconds hide it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(fab.activeGif.isRunning());
        assertEquals(View.VISIBLE, fab.stateImage.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, fab.stateImage.getVisibility());
    }
}
