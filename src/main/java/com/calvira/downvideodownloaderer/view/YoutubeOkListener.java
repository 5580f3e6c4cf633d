package com.calvira.downvideodownloaderer.view;

import android.view.View;

/**
 * OK of the "sorry, YouTube" dialog. The dialog is not cancelable, so cancel() here is what runs
 * its cancel listener.
 */
public class YoutubeOkListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public YoutubeOkListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
