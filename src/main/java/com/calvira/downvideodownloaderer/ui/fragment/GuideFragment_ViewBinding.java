/*
 * Wires GuideFragment's views for ButterKnife. The constructor looks up the pager and the dot
 * container and stores them in the fragment. It also gives each of the two space views a
 * GuideSpaceClickListener built from this binding and the fragment. unbind reverses all of this
 * and can run only once.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.GuideSpaceClickListener;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment target;

  public View layoutSpace1;
  public View layoutSpace2;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when source lacks the id, and the quoted text names the field
    // or method in the error message.
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mLayoutDot = Utils.findRequiredViewAsType(source, R.id.layout_dot, "field 'mLayoutDot'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.layout_space_1, "method 'dismiss'");
    layoutSpace1 = view;
    view.setOnClickListener(new GuideSpaceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_space_2, "method 'dismiss'");
    layoutSpace2 = view;
    view.setOnClickListener(new GuideSpaceClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mLayoutDot = null;

    layoutSpace1.setOnClickListener(null);
    layoutSpace1 = null;
    layoutSpace2.setOnClickListener(null);
    layoutSpace2 = null;
  }
}
