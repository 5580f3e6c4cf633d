/*
 * Closes the guide fragment when one of the spaces beside it is tapped; ButterKnife's debouncing
 * base drops a repeat click that arrives before it re-enables clicks, so dismiss is not called
 * twice for one burst of taps.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvira.downvideodownloaderer.ui.fragment.GuideFragment;
import com.calvira.downvideodownloaderer.ui.fragment.GuideFragment_ViewBinding;

/**
 * A tap on either space around the guide closes it. The binding argument is not kept.
 */
public class GuideSpaceClickListener extends DebouncingOnClickListener {
    public final GuideFragment target;

    public GuideSpaceClickListener(GuideFragment_ViewBinding binding, GuideFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.dismiss();
    }
}
