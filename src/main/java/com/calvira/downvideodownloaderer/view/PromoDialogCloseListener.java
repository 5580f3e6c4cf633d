/*
 * A click on the view it is attached to only dismisses the held PromoAdDialog and has no other
 * effect.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

public class PromoDialogCloseListener implements View.OnClickListener {
    public final PromoAdDialog dialog;

    public PromoDialogCloseListener(PromoAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
