/*
 * Click handler that starts downloading a MediaItem using a name and folder taken from dialog
 * views. onClick either submits at once or shows a wifi-only reminder with a WifiWarningCallback
 * built from this listener. submitDownload rejects an empty name or an existing file with a toast.
 * Otherwise it posts the work through ActionGate, which names the item, downloads it and closes
 * the dialog.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvira.downvideodownloaderer.R;
import com.just.agentweb.AgentWebUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadClickListener implements View.OnClickListener {
    public final TextView pathView;
    public final Activity activity;
    public final String extension;
    public final boolean hasDownloaded;
    public final MediaItem item;
    public final EditText nameInput;
    public final CustomDialog dialog;

    public DownloadClickListener(Activity activity, EditText fileNameEdit, String ext, TextView saveFolderText, MediaItem item, boolean hasDownloaded, CustomDialog dialog) {
        this.activity = activity;
        this.nameInput = fileNameEdit;
        this.extension = ext;
        this.pathView = saveFolderText;
        this.item = item;
        this.hasDownloaded = hasDownloaded;
        this.dialog = dialog;
    }

    /**
     * Static entry point to submitDownload for code that holds a listener instance.
     */
    public static void submit(DownloadClickListener listener) {
        listener.submitDownload();
    }

    public final void submitDownload() {
        // The name is trimmed, so a name of only spaces counts as empty.
        String name = this.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, R.string.cannot_empty_file_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // The extension is added after a dot only when present: name "clip" with "mp4" gives
        // "clip.mp4", and with an empty extension just "clip".
        final String fullName = !TextUtils.isEmpty(extension) ? TextUtil.concatToBuilder(name, ".").append(extension).toString() : name;
        // The save folder path is read from the view's tag, not its text, so the tag must hold a
        // String.
        final String folderPath = (String) this.pathView.getTag();
        // A file of that name already in the folder stops the download, so nothing is overwritten.
        if (new File(folderPath, fullName).exists()) {
            Toast.makeText(activity, R.string.exist_file_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // setPending(true) is called before the work is posted to ActionGate.
        ActionGate.setPending(true);
        ActionGate.post(() -> {
            CommonUtils.hideKeyboard(activity);
            // The name and folder are written onto the item only inside the posted work, after
            // both checks above have passed.
            item.mediaName = fullName;
            item.saveFolder = folderPath;
            // An item downloaded before is passed to deleteMedia before its download starts.
            if (hasDownloaded) {
                List<MediaItem> items = new ArrayList<>();
                items.add(item);
                DownloadUtils.deleteMedia(activity, items, true);
            }
            // A fresh list holding only this item is built for startDownloads.
            List<MediaItem> items = new ArrayList<>();
            items.add(item);
            DownloadUtils.startDownloads(activity, items);
            dialog.dismiss();
            CommonUtils.logEvent(activity, "download", "dialog");
        });
    }

    @Override
    public void onClick(View view) {
        // The download proceeds on wifi, when wifi-only is off, or when mobileDataAllowed is set;
        // otherwise the wifi reminder is shown with a callback.
        if (AgentWebUtils.checkWifi(this.activity) || !DownloadUtils.isDownloadOnlyWifi() || DownloadUtils.mobileDataAllowed) {
            submitDownload();
        } else {
            AppDialog.showWifiOnlyReminder(activity, new WifiWarningCallback(this));
        }
    }
}
