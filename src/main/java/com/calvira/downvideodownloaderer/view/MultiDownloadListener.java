package com.calvira.downvideodownloaderer.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerMultiMediaAdapter;
import com.just.agentweb.AgentWebUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * "Download" of the multi-media dialog: the selected items go to DownloadUtils.startDownloads,
 * each under a name guessed from its URL and made unique in the chosen folder.
 */
public class MultiDownloadListener implements View.OnClickListener {
    public final Activity activity;
    public final RecyclerMultiMediaAdapter adapter;
    public final TextView pathView;
    public final CustomDialog dialog;

    public MultiDownloadListener(Activity activity, RecyclerMultiMediaAdapter adapter, TextView pathView, CustomDialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.pathView = pathView;
        this.dialog = dialog;
    }

    /**
     * Static entry point for the wifi reminder's callback.
     */
    public static void notifyOwner(MultiDownloadListener listener) {
        listener.submitDownloads();
    }

    @Override
    public void onClick(View view) {
        // With nothing selected only a toast shows, and the dialog stays open.
        if (adapter.getSelectedItems().isEmpty()) {
            Toast.makeText(activity, R.string.select_nothing, Toast.LENGTH_SHORT).show();
            return;
        }
        // Same rule as the single dialog: wifi, wifi-only off, or already allowed once.
        if (AgentWebUtils.checkWifi(activity) || !DownloadUtils.isDownloadOnlyWifi() || DownloadUtils.mobileDataAllowed) {
            submitDownloads();
        } else {
            AppDialog.showWifiOnlyReminder(activity, new MultiDownloadConfirmCallback(this));
        }
    }

    public final void submitDownloads() {
        // The chosen folder is kept as the path view's tag, as a String.
        String folder = (String) pathView.getTag();
        // A copy, so the loop does not depend on the adapter's selection staying the same.
        List<MediaItem> items = new ArrayList<>(adapter.getSelectedItems());
        List<MediaItem> downloaded = new ArrayList<>();
        // Names given out in this batch; their files do not exist yet, so the folder check alone
        // would give two items one name.
        Set<String> names = new HashSet<>();
        for (MediaItem item : items) {
            String name = DownloadUtils.guessFileName(item.url);
            String base = name;
            String ext = "";
            int dot = name.lastIndexOf('.');
            // With no dot, or only a leading one, the whole name is the base and there is no
            // extension.
            if (dot > 0) {
                base = name.substring(0, dot);
                ext = name.substring(dot);
            }
            // Media of one page often share a file name: "(n)" keeps them apart in the folder.
            for (int n = 1; names.contains(name) || new File(folder, name).exists(); n++) {
                // Example: with video.mp4 taken, the next item gets video(1).mp4, then
                // video(2).mp4.
                name = TextUtil.concat(base, "(", String.valueOf(n), ")", ext);
            }
            names.add(name);
            item.mediaName = name;
            item.saveFolder = folder;
            // An item that already has a media record is collected, so its old record is removed
            // before it is downloaded again.
            if (DownloadUtils.hasMediaRecord(activity, item.url)) {
                downloaded.add(item);
            }
        }
        if (!downloaded.isEmpty()) {
            DownloadUtils.deleteMedia(activity, downloaded, true);
        }
        // Every item starts, re-downloads included, with the names and folder set above.
        DownloadUtils.startDownloads(activity, items);
        // The dialog closes only after the downloads are handed off.
        dialog.dismiss();
        CommonUtils.logEvent(activity, "download", "dialog");
    }
}
