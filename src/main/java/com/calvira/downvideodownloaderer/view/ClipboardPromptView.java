/*
 * Shows the text of the current clipboard item in a bar, at most once for each distinct text, and
 * forwards clicks and clipboard changes to an OnOperateListener. checkClipboard reads the clip and
 * compares its fingerprint with the one kept in shared preferences under
 * RECENTLY_SHOWN_CLIPBOARD_CONTENT. When the text is new, it shows the bar and records the
 * fingerprint. The clipboard-change listener is added after inflation and removed on detach, and
 * click handlers are wired through ClipboardPromptView_ViewBinding.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.calvira.downvideodownloaderer.R;

public class ClipboardPromptView extends LinearLayout {

    /**
     * Gets the displayed text on clicks, and only a bare notice when the system clipboard changes.
     */
    public interface OnOperateListener {
        void onCopyClicked(String text);
        void onLinkClicked(String text);
        void onPrimaryClipChanged();
    }

    @BindView(R.id.tv_clipboard_content)
    public TextView mTvClipboardContent;
    /**
     * May be null, and every callback path checks it before use.
     */
    public OnOperateListener listener;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    public ClipboardPromptView(Context context) {
        super(context);
    }

    public ClipboardPromptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipboardPromptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * A missing manager, clip, first item or text all count as empty, and so does empty text; the
     * method then returns and leaves the visibility as it was.
     */
    public void checkClipboard() {
        ClipboardManager clipboardManager =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip;
        CharSequence text;
        String content;
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()
                && (primaryClip = clipboardManager.getPrimaryClip()) != null && primaryClip.getItemCount() > 0
                && (text = primaryClip.getItemAt(0).getText()) != null) {
            content = text.toString();
        } else {
            content = "";
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Content that was already shown once is not offered again
        String fingerprint = CommonUtils.fingerprint(content);
        if (TextUtils.equals(fingerprint, DownloadUtils.prefs.getString("RECENTLY_SHOWN_CLIPBOARD_CONTENT", ""))) {
            return;
        }
        // show must come before setContent, because setContent records the fingerprint only while
        // visible; this order makes every text shown here be remembered and not offered again.
        show();
        setContent(content);
    }

    /**
     * Text set while the view is hidden is displayed but not recorded, so checkClipboard can still
     * offer it later.
     */
    private void setContent(String content) {
        mTvClipboardContent.setText(content);
        if (isShown()) {
            String fingerprint = CommonUtils.fingerprint(content);
            DownloadUtils.prefs.edit().putString("RECENTLY_SHOWN_CLIPBOARD_CONTENT", fingerprint).apply();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the inflated children, so it runs after super.onFinishInflate.
        ButterKnife.bind(this, this);
        ClipboardManager clipboardManager =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // The lambda is kept in clipListener so that onDetachedFromWindow can remove the same
            // instance. It reads listener at each change, so a listener set later is still
            // notified.
            clipboardManager.addPrimaryClipChangedListener(clipListener = () -> {
                if (listener != null) {
                    listener.onPrimaryClipChanged();
                }
            });
        }
    }

    // The clipboard service would otherwise keep this view and its activity after they close.
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ClipboardManager clipboardManager =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
    }

    @OnClick(R.id.tv_clipboard_content)
    public void clickToCopy() {
        if (listener != null) {
            listener.onCopyClicked(getContent());
        }
    }

    @OnClick(R.id.iv_goto_clipboard_link)
    @Optional
    public void gotoClipboardLink() {
        if (listener != null) {
            listener.onLinkClicked(getContent());
        }
    }

    /**
     * Returns the displayed text, which can be older than what the clipboard now holds.
     */
    public String getContent() {
        return mTvClipboardContent.getText().toString();
    }

    // Only this view's own visibility counts, not that of its parents
    @Override
    public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }
}
