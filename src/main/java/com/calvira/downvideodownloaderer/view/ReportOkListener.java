package com.calvira.downvideodownloaderer.view;

/**
 * OK of the "sorry" report dialog: the same as the YouTube dialog's OK, which cancels the dialog so
 * that its cancel listener runs.
 */
public class ReportOkListener extends YoutubeOkListener {

    public ReportOkListener(CustomDialog dialog) {
        super(dialog);
    }
}
