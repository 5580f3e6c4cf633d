/*
 * Handles the clipboard prompt's actions on the WebHomeView search box and logs which one the user
 * chose.
 */
package com.calvira.downvideodownloaderer.view;

/**
 * The clipboard prompt under the home search box: the text is pasted into the box, or the arrow
 * opens it.
 */
public class ClipboardOperateListener implements ClipboardPromptView.OnOperateListener {
    public final WebHomeView view;

    public ClipboardOperateListener(WebHomeView view) {
        this.view = view;
    }

    @Override
    public void onCopyClicked(String text) {
        // The prompt is hidden first in both actions, so it is gone before the box or page
        // changes.
        view.mLayoutClipboardPrompt.hide();
        // The selection ends may come in either order, so min and max give the range; with no
        // selection both equal the cursor and the text is inserted there.
        int start = view.mEtSearch.getSelectionStart();
        int end = view.mEtSearch.getSelectionEnd();
        view.mEtSearch.getText().replace(Math.min(start, end), Math.max(start, end), text);
        CommonUtils.logEvent(view.getContext(), "copyhint", "home_paste");
    }

    @Override
    public void onLinkClicked(String text) {
        view.mLayoutClipboardPrompt.hide();
        view.loadUrl(text);
        CommonUtils.logEvent(view.getContext(), "copyhint", "home_jump");
    }

    @Override
    public void onPrimaryClipChanged() {
        // Rechecks only while the search box has focus, so clipboard changes made elsewhere do not
        // bring up the prompt.
        if (view.mEtSearch.isFocused()) {
            view.mLayoutClipboardPrompt.checkClipboard();
        }
    }
}
