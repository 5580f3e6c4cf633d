/*
 * Builds the popup menu content for one bookmark or history entry, with share, copy link, edit,
 * add to bookmarks and delete. After inflation ButterKnife binds the option views, and the owner
 * supplies the entry with setData, the popup wrapper with setPopupWindow and the list adapter with
 * setAdapter. The adapter's exact class decides whether the entry counts as a bookmark. That
 * choice sets which of edit or add is visible, the analytics label and which table a delete
 * touches. Deletes post an EventBus message so lists can reload, and every click ends by
 * dismissing the popup when one is set.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import org.greenrobot.eventbus.EventBus;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerWebBookmarkAdapter;
import com.calvira.downvideodownloaderer.adapter.RecyclerWebCacheAdapter;

public class WebCacheOptionsView extends FrameLayout {
    public PopupHelper popup;
    /**
     * Only its exact runtime class matters here, compared against RecyclerWebBookmarkAdapter in
     * isBookmark.
     */
    public RecyclerWebCacheAdapter adapter;
    /**
     * Entry the menu acts on; while it is null, a click does nothing but dismiss the popup.
     */
    public BookmarkItem data;

    public WebCacheOptionsView(@NonNull Context context) {
        super(context);
    }

    public WebCacheOptionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebCacheOptionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(BookmarkItem data) {
        this.data = data;
    }

    public void setPopupWindow(PopupHelper popup) {
        this.popup = popup;
    }

    /**
     * isBookmark runs first whenever data is set, so setAdapter must already have supplied a
     * non-null adapter by then.
     */
    @OnClick({R.id.tv_share, R.id.tv_add_bookmark, R.id.tv_edit_bookmark, R.id.tv_copy_link, R.id.tv_delete})
    public void onClick(View view) {
        if (data != null) {
            String eventLabel = isBookmark() ? "bookmarks" : "history";
            switch (view.getId()) {
                case R.id.tv_share:
                    AppUtils.shareText(getContext(), data.url);
                    CommonUtils.logEvent(getContext(), eventLabel, "share:");
                    break;
                case R.id.tv_copy_link:
                    AppUtils.copyToClipboard(getContext(), data.url);
                    CommonUtils.logEvent(getContext(), eventLabel, "copy");
                    break;
                case R.id.tv_edit_bookmark:
                    // Fills the dialog with the current title and URL and puts the cursor after
                    // the last title character. Old values are captured first so saveBookmark gets
                    // both the previous and the edited ones.
                    Context context = getContext();
                    BookmarkItem bookmarkItem = data;
                    String oldTitle = bookmarkItem.title;
                    String oldUrl = bookmarkItem.url;
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_bookmark, null);
                    CustomDialog.DialogBuilder builder = new AppDialog(context);
                    builder.setView(dialogView, false);
                    CustomDialog dialog = builder.show();
                    EditText etTitle = dialogView.findViewById(R.id.et_title);
                    etTitle.setText(bookmarkItem.title);
                    etTitle.setSelection(bookmarkItem.title.length());
                    EditText etUrl = dialogView.findViewById(R.id.et_url);
                    etUrl.setText(bookmarkItem.url);
                    dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog));
                    dialogView.findViewById(R.id.tv_save).setOnClickListener(v -> AppDialog.saveBookmark(etTitle, etUrl, context, oldTitle, oldUrl, dialog, bookmarkItem, v));
                    dialog.showListener = v -> AppDialog.showKeyboardWithContext(etTitle, context, v);
                    // A transparent window background means only the inflated dialog layout is
                    // drawn.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    CommonUtils.logEvent(getContext(), eventLabel, "edit");
                    break;
                case R.id.tv_add_bookmark:
                    AppUtils.addBookmark(getContext(), new BookmarkDbHelper(getContext()), data);
                    CommonUtils.logEvent(getContext(), eventLabel, "add");
                    break;
                case R.id.tv_delete:
                    // Bookmarks are deleted by URL alone, so every bookmark row with that URL
                    // goes. History needs URL and time to match, so only the visit at that
                    // timestamp goes even when the URL repeats.
                    SQLiteOpenHelper bookmarkDbHelper = new BookmarkDbHelper(getContext());
                    if (isBookmark()) {
                        SQLiteDatabase writableDatabase = bookmarkDbHelper.getWritableDatabase();
                        writableDatabase.delete("TABLE_BOOKMARK", "web_url=?", new String[]{data.url});
                        writableDatabase.close();
                        EventBus.getDefault().post(new EventMessage("notifyBookmarkData", null));
                    } else {
                        SQLiteDatabase writableDatabase = bookmarkDbHelper.getWritableDatabase();
                        writableDatabase.delete("TABLE_HISTORY", "web_url=? AND time=?",
                                new String[]{data.url, String.valueOf(data.time)});
                        writableDatabase.close();
                        EventBus.getDefault().post(new EventMessage("notifyHistoryData", null));
                    }
                    CommonUtils.logEvent(getContext(), eventLabel, "delete");
                    break;
            }
        }
        // This runs even when data is null, so any option tap closes the menu.
        if (popup != null && popup.popupWindow != null) {
            popup.popupWindow.dismiss();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding after inflation is what attaches the click listeners created in
        // WebCacheOptionsView_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * With a non-null adapter exactly one of edit and add becomes visible. A null adapter is
     * stored without changing visibility.
     */
    public void setAdapter(RecyclerWebCacheAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            boolean isBookmark = isBookmark();
            this.findViewById(R.id.tv_edit_bookmark).setVisibility(isBookmark ? View.VISIBLE : View.GONE);
            this.findViewById(R.id.tv_add_bookmark).setVisibility(isBookmark ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Because this is an exact class check, a subclass of the bookmark adapter counts as history.
     * It throws NullPointerException when no adapter is set.
     */
    public final boolean isBookmark() {
        if (adapter.getClass() == RecyclerWebBookmarkAdapter.class) {
            return true;
        }
        return false;
    }
}
