/*
 * Serves as the options menu for one downloaded file, whose record is an OkGo Progress. setData
 * stores the record and shows the file-exists section only when the file named by extra1 and
 * fileName is on disk. After inflation, ButterKnife routes clicks on the rename, share,
 * go-to-website and delete rows to onClick. onClick acts on the stored record, logs a more_menu
 * event and then dismisses the popup held by PopupHelper. With no record set, a click only
 * dismisses the popup.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerDownloadedAdapter;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadedOptionsView extends FrameLayout {

    public RecyclerDownloadedAdapter adapter;

    public Progress progress;
    public PopupHelper popupHelper;

    @OnClick({R.id.tv_rename, R.id.tv_share, R.id.tv_goto_website, R.id.tv_delete})
    public void onClick(View view) {
        // Without a record no action runs, but the popup below is still dismissed.
        if (progress != null) {
            // extra1 must hold the directory path as a String; any other type makes this cast
            // throw ClassCastException.
            File destFile = new File((String) progress.extra1, progress.fileName);
            switch (view.getId()) {
                case R.id.tv_rename: {
                    Context context = getContext();
                    // The record is captured now, so the dialog keeps acting on this item even if
                    // setData later replaces the field.
                    Progress renameTarget = progress;
                    AppDialog.DialogCallback renameListener = new RenameCallback(this);
                    String fileName = renameTarget.fileName;
                    // The name splits at the last dot: "clip.final.mp4" gives baseName
                    // "clip.final" and extension ".mp4", while "video" gives "video" and an empty
                    // extension.
                    int dotIndex = fileName.lastIndexOf(".");
                    String baseName = dotIndex != -1 ? fileName.substring(0, dotIndex) : fileName;
                    String extension = dotIndex != -1 ? fileName.substring(dotIndex) : "";
                    CustomDialog.DialogBuilder builder = new AppDialog(context);
                    builder.title(R.string.rename);
                    builder.negativeText(android.R.string.cancel);
                    builder.positiveText(R.string.rename);
                    builder.setInput("", baseName, false, new RenameInputCallback());
                    CustomDialog dialog = builder.show();
                    EditText input = dialog.inputEditText;
                    // Once the dialog is shown, the input is filled with the base name and the
                    // keyboard is raised.
                    dialog.showListener = shownDialog -> AppDialog.setTextAndShowKeyboard(input, baseName, context, shownDialog);
                    // The positive button handler is set after show() because it needs the built
                    // dialog and its input field.
                    dialog.getActionButton(DialogAction.POSITIVE)
                            .setOnClickListener(button -> AppDialog.renameDownload(input, context, extension,
                                    renameTarget, fileName, dialog, renameListener, button));
                    CommonUtils.logEvent(getContext(), "more_menu", "rename");
                    break;
                }
                case R.id.tv_share:
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(destFile));
                    share.setType("video/*");
                    getContext().startActivity(Intent.createChooser(
                            share, getContext().getString(R.string.share_via)));
                    CommonUtils.logEvent(getContext(), "more_menu", "share");
                    break;
                case R.id.tv_goto_website:
                    // Opens the main screen with the page URL stored in the record.
                    DownloadUtils.openMainWithWebsite(getContext(), progress.url);
                    CommonUtils.logEvent(getContext(), "more_menu", "goto_website");
                    break;
                case R.id.tv_delete:
                    // The confirm dialog takes a list, so the single record is wrapped; the same
                    // list goes to the callback, so both work on the same items.
                    List<Progress> deleteProgresses = new ArrayList<>();
                    deleteProgresses.add(progress);
                    AppDialog.showDeleteConfirm(getContext(), deleteProgresses,
                            new DeleteConfirmCallback(this, deleteProgresses));
                    CommonUtils.logEvent(getContext(), "more_menu", "delete");
                    break;
            }
        }

        // The popup closes after every click, whichever branch ran.
        if (popupHelper != null) {
            PopupWindow popupWindow = popupHelper.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    public DownloadedOptionsView(@NonNull Context context) {
        super(context);
    }

    public DownloadedOptionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadedOptionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static RecyclerDownloadedAdapter getAdapter(DownloadedOptionsView view) {
        return view.adapter;
    }

    public static Progress getProgress(DownloadedOptionsView view) {
        return view.progress;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to run after inflation, once the four row views exist; it connects them to
        // onClick through the generated binding class.
        ButterKnife.bind(this, this);
    }

    public void setPopupWindow(PopupHelper popupHelper) {
        this.popupHelper = popupHelper;
    }

    public void setAdapter(RecyclerDownloadedAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A null record leaves the file-exists section as it was.
     */
    public void setData(Progress data) {
        this.progress = data;
        if (progress != null) {
            File destFile = new File((String) progress.extra1, progress.fileName);
            // Existence is checked only here; a file deleted later keeps the section visible until
            // setData runs again.
            findViewById(R.id.layout_file_exits).setVisibility((destFile.exists())
                    ? View.VISIBLE : View.GONE);
        }
    }
}
