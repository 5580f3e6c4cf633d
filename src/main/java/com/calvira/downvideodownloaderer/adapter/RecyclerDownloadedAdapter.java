/*
 * Binds finished downloads, each a Progress record whose file lives at extra1 joined with
 * fileName. Every bind checks whether that file exists. The result picks bright or dim colours,
 * the play icon, a size or "not exists" text, and whether the duration shows. The thumbnail is
 * loaded by Glide from the file path. The duration is read synchronously with
 * MediaMetadataRetriever. The options button opens a popup placed below the button, or above it
 * near the screen bottom. onItemAction hands an existing file to an external video player.
 */
package com.calvira.downvideodownloaderer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.DownloadedOptionsView;
import com.calvira.downvideodownloaderer.view.PopupHelper;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class RecyclerDownloadedAdapter extends RecyclerBaseDownloadAdapter<Progress> {

    public RecyclerDownloadedAdapter(@NonNull List<Progress> data) {
        super(R.layout.recycler_item_downloaded, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Progress progress) {
        super.convert(helper, progress);

        // extra1 is cast to String, so it must hold the folder path.
        File targetFile = new File((String) progress.extra1, progress.fileName);
        boolean exist = targetFile.exists();

        if (exist) {
            helper.setBackgroundColor(R.id.layout_content, Color.parseColor("#333333"));
            helper.setImageResource(R.id.iv_play, R.drawable.ic_thumb_play);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_size, Color.parseColor("#757575"));
        } else {
            helper.setBackgroundColor(R.id.layout_content, Color.parseColor("#252525"));
            helper.setImageResource(R.id.iv_play, R.drawable.ic_thumb_play_not);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#6D6D6D"));
            helper.setTextColor(R.id.tv_size, Color.parseColor("#434343"));
        }
        helper.setTextColor(R.id.tv_duration, Color.parseColor(exist ? "#757575" : "#565656"));


        // load thumbnail
        if (!((Activity) mContext).isDestroyed()) {
            RequestManager requestManager = Glide.with(mContext);
            String thumbUri = progress.extra1 + "/" + progress.fileName;
            requestManager.asDrawable().load(thumbUri).placeholder(android.R.color.black).into(((ImageView) helper.getView(R.id.iv_thumb)));
        }

        // set name
        String filename = progress.fileName;
        // Drops only the last extension: "clip.final.mp4" gives "clip.final", a name with no dot
        // is kept whole, and ".mp4" gives an empty name.
        int lastIndexOfDot = filename.lastIndexOf(".");
        if (lastIndexOfDot != -1) {
            filename = filename.substring(0, lastIndexOfDot);
        }
        helper.setText(R.id.tv_name, filename);


        // set file size
        helper.setText(R.id.tv_size, exist ? CommonUtils.formatSize(targetFile.length()) : mContext.getString(R.string.file_not_exits));


        // set duration
        long duration = 0;
        // The metadata is read on the binding thread every time the row binds; a missing or
        // unparsable duration leaves 0, shown as "00:00".
        if (targetFile.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(targetFile.getAbsolutePath());
                duration = (long) (Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // release is declared to throw IOException, so it needs its own catch inside
                    // finally.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Milliseconds become whole seconds: 3725400 ms gives 3725 s, so 1 hour, 2 minutes and 5
        // seconds, shown as "01:02:05"; 65000 ms gives "01:05".
        duration = (long) (duration / 1000.0f);
        long hour = (duration) / 3600;
        long minute = (duration - hour * 3600) / 60;
        long second = duration - hour * 3600 - minute * 60;
        helper.setText(R.id.tv_duration, hour == 0 ? String.format(Locale.getDefault(), "%02d:%02d", minute, second) : String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second));


        // set visible
        helper.setVisible(R.id.tv_duration, exist);

        // set options
        helper.getView(R.id.iv_options).setOnClickListener(v -> {
            // A new options view and popup are built on each click and bound to this row's record.
            DownloadedOptionsView optionsView = (DownloadedOptionsView) LayoutInflater.from(mContext).inflate(R.layout.layout_options_popup_downloaded, null);
            optionsView.setData(progress);
            // Measures the view unbounded before showing it, so its height is known for the
            // placement check below.
            optionsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            PopupHelper popupHelper = PopupHelper.create();
            popupHelper.setContentView(optionsView);
            popupHelper.setFocusAndOutsideEnable(true);
            popupHelper.apply();
            int xoff = CommonUtils.dpToPx(mContext, 16);
            int yoff = CommonUtils.dpToPx(mContext, 7);
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int y = location[1] + yoff;
            int gravity;
            // Show the popup above the anchor when it would run past the bottom of the screen
            if (optionsView.getMeasuredHeight() + y > CommonUtils.getScreenSize(mContext).y) {
                gravity = 4;
                // Negating the offset moves the gap upward when the popup opens above the anchor.
                yoff = -yoff;
            } else {
                gravity = 3;
            }
            popupHelper.showAtAnchorView(v, gravity, 1, xoff, yoff);
            optionsView.setPopupWindow(popupHelper);
            // The popup and this adapter are handed to the options view after it is shown.
            optionsView.setAdapter(this);
        });
    }


    @Override
    public void onItemAction(BaseViewHolder helper, Progress progress) {
        // Does nothing if the file is missing; any exception, such as no app able to view video,
        // shows a toast instead.
        try {
            String path = progress.extra1 + "/" + progress.fileName;
            if (new File(path).exists()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
                mContext.startActivity(intent);
                // Logged only after startActivity returns without throwing.
                CommonUtils.logEvent(mContext, "more_menu", "play");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, R.string.cannot_play_video, Toast.LENGTH_SHORT).show();
        }
    }
}
