/*
 * Links the clipboard prompt to the main activity's search box and current page: pasting, opening
 * a copied link, and checking the clipboard again when it changes while the search box has focus.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.activity.MainActivity;

public class ClipboardPromptHandler implements ClipboardPromptView.OnOperateListener {
    public final MainActivity activity;

    public ClipboardPromptHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCopyClicked(String clipText) {
        // 隐藏复制面板
        activity.mLayoutClipboardPrompt.hide();
        // 将复制内容粘贴到搜索框文字指针的位置
        int start = activity.mEtSearch.getSelectionStart();
        int end = activity.mEtSearch.getSelectionEnd();
        activity.mEtSearch.getText().replace(Math.min(start, end), Math.max(start, end), clipText);

        CommonUtils.logEvent(activity, "copyhint", "browser_paste");
    }

    /**
     * 点击了链接，直接跳转
     */
    @Override
    public void onLinkClicked(String clipText) {
        activity.mLayoutClipboardPrompt.hide();
        activity.getCurrentFragment().loadUrl(clipText);

        CommonUtils.logEvent(activity, "copyhint", "browser_jump");
    }

    /**
     * The clipboard is re-checked only while the search box has focus, so copies made elsewhere do
     * not bring up the prompt.
     */
    @Override
    public void onPrimaryClipChanged() {
        if (activity.mEtSearch.isFocused()) {
            activity.mLayoutClipboardPrompt.checkClipboard();
        }
    }
}
