/*
 * Shows unfinished downloads with name, bytes done over total, speed, a circular fraction and a
 * start/pause toggle. A full bind runs convert, which binds the base row and then bindProgress.
 * refreshItem swaps in a fresh record and notifies with payload 1, so onBindViewHolder reruns only
 * bindProgress. The toggle drives two paths: m3u8 URLs use DownloadUtils.startMediaDownload and
 * M3u8DownloadTask, and other URLs use OkDownload tasks restored from the record. Both paths then
 * post "downloadStateChanged".
 */
package com.calvira.downvideodownloaderer.adapter;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.service.DownloadTaskService;
import com.calvira.downvideodownloaderer.view.CircleProgressBar;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.DownloadUtils;
import org.greenrobot.eventbus.EventBus;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.calvira.downvideodownloaderer.view.M3u8DownloadTask;
import com.calvira.downvideodownloaderer.view.ToggleImageView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.List;

public class RecyclerDownloadingAdapter extends RecyclerBaseDownloadAdapter<Progress> {

    
    public RecyclerDownloadingAdapter(@NonNull List<Progress> data) {
        super(R.layout.recycler_item_downloading, data);
    }

    @Override
    public void onItemAction(BaseViewHolder helper, Progress progress) {
        onBindExtra(helper, progress);
    }

    public void refreshItem(Progress progress) {
        // indexOf needs the incoming record to equal the stored one; records not in the list are
        // ignored.
        int position = mData.indexOf(progress);
        if (position != -1) {
            mData.set(position, progress);
            // Adapter positions count header rows, so the header count is added; payload 1 selects
            // the progress-only rebind below.
            notifyItemChanged(getHeaderLayoutCount() + position, 1);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Progress progress) {
        super.convert(helper, progress);
        bindProgress(helper, progress);
    }

    /**
     * Empty hook that onItemAction routes to; subclasses may override it.
     */
    public void onBindExtra(BaseViewHolder helper, Progress progress) {}


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            // No payload means a full rebind through convert.
            onBindViewHolder(helper, position);
        } else {
            for (Object payload : payloads) {
                // Each payload is cast to Integer; only value 1 triggers work, and other values
                // are ignored.
                int status = (Integer) payload;
                if (status == 1) {
                    // Subtracts the headers to turn the adapter position back into a data index.
                    Progress progress = mData.get(position - getHeaderLayoutCount());
                    bindProgress(helper, progress);
                }
            }
        }
    }

    public final void bindProgress(BaseViewHolder helper, Progress progress) {

        String filename = progress.fileName;
        int lastIndexOfDot = filename.lastIndexOf(".");
        if (lastIndexOfDot != -1) {
            filename = filename.substring(0, lastIndexOfDot);
        }

        // set filename
        helper.setText(R.id.tv_name, filename);

        // set website
        helper.getView(R.id.iv_website).setOnClickListener(v -> {
            DownloadUtils.openMainWithWebsite(mContext, progress.url);
            CommonUtils.logEvent(mContext, "inprogress", "website");
        });

        // set progress
        long totalSize = progress.totalSize;
        // A total of 0 is treated as unknown, so the text reads current size over the "unknown
        // size" string.
        String total = totalSize != 0 ? CommonUtils.formatSize(totalSize) : mContext.getString(R.string.unknown_size);
        helper.setText(R.id.tv_progress, CommonUtils.formatSize(progress.currentSize) + "/" + total);

        // set speed
        String speed;
        // Speed shows only while waiting or downloading; otherwise ERROR shows the error text and
        // any other status shows the "waiting" text.
        if (DownloadUtils.isWaitingOrDownloading(progress)) {
            speed = CommonUtils.formatSize(progress.speed) + "/s";
        } else {

            boolean error = progress.status == Progress.ERROR;
            speed = error ? mContext.getString(R.string.error) : mContext.getString(R.string.waiting);

        }
        helper.setText(R.id.tv_speed, speed);

        // set progress
        CircleProgressBar progressBar = helper.getView(R.id.progress_bar);
        progressBar.setFraction(progress.fraction);

        // set download/pause
        ToggleImageView ivDownload = helper.getView(R.id.iv_download);
        // Checked means the record was active when bound.
        ivDownload.setChecked(DownloadUtils.isWaitingOrDownloading(progress));
        ivDownload.setOnClickListener((v) -> {
            if (ivDownload.isChecked()) {
                CommonUtils.logEvent(mContext, "inprogress", "resume");
            }
            // The checked state at click time is read as the wanted state: checked starts or
            // resumes, unchecked pauses.
            boolean isDownload = ivDownload.isChecked();
            // The url plus fileName key is used both for stored records and for the listener
            // registration.
            String tag = progress.url + progress.fileName;
            // m3u8 downloads skip OkDownload. Their running task is found by url in M3u8DownloadTask,
            // but their stored record is found by the tag.
            if (progress.url.contains(".m3u8")) {
                if (isDownload) {
                    DownloadUtils.startMediaDownload(mContext, progress.url, tag, ((String) progress.extra1), progress.fileName);
                } else {
                    // The running-task map is keyed by url alone; when no task is found, cancel is
                    // skipped, but the record is still marked paused.
                    M3u8DownloadTask task = M3u8DownloadTask.tasks.get(progress.url);
                    if (task != null) {
                        task.cancel();
                    }
                    // This path has no OkDownload task, so PAUSE is written to the record by hand
                    // and the row and the notification are told.
                    Progress storedProgress = DownloadManager.getInstance().get(tag);
                    if (storedProgress != null) {
                        storedProgress.status = Progress.PAUSE;
                        DownloadManager.getInstance().update(storedProgress);
                        EventBus.getDefault().post(new EventMessage("updateDownloadProgress", storedProgress));
                        DownloadTaskService.startDownload(mContext, storedProgress);
                    }
                }
            } else {
                // Rebuilds a task from the record and attaches a listener on every click, before
                // either starting or pausing it.
                DownloadTask task = OkDownload.restore(progress);
                DownloadUtils.registerListener(mContext, task, tag, progress.fileName);
                if (isDownload) {
                    DownloadUtils.startTask(task);
                } else {
                    try {
                        // After pausing, the task's progress is written back to the store under
                        // its tag; failures are printed and swallowed.
                        task.pause();
                        Progress pausedProgress = task.progress;
                        ContentValues values = Progress.buildUpdateContentValues(pausedProgress);
                        DownloadManager.getInstance().update(values, pausedProgress.tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Posted after every toggle, in both directions and on both paths.
            EventBus.getDefault().post(new EventMessage("downloadStateChanged", true));
        });
    }

}
