/*
 * Binds a NativeAdTemplateView's fields to child views of a source view, looked up by id and cast
 * to the expected type. Required lookups fail when a view is absent or of the wrong type. The
 * media view is optional and may stay null. unbind nulls every bound field and can run only once
 * per binding.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdTemplateView_ViewBinding implements Unbinder {
  public NativeAdTemplateView target;

  @UiThread
  public NativeAdTemplateView_ViewBinding(NativeAdTemplateView target, View source) {
    this.target = target;

    target.mNativeAdView = Utils.findRequiredViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'", UnifiedNativeAdView.class);
    target.mTvPrimary = Utils.findRequiredViewAsType(source, R.id.tv_primary, "field 'mTvPrimary'", TextView.class);
    target.mTvSecondary = Utils.findRequiredViewAsType(source, R.id.tv_secondary, "field 'mTvSecondary'", TextView.class);
    target.mLayoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'mLayoutRating'", ViewGroup.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    // The result is discarded, but the lookup is required, so the layout must still contain a
    // TextView with this id.
    Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
    target.mBtnCallToAction = Utils.findRequiredViewAsType(source, R.id.btn_cta, "field 'mBtnCallToAction'", Button.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // An optional lookup, so a layout without a media view binds null here instead of failing.
    target.mMediaView = Utils.findOptionalViewAsType(source, R.id.media_view, "field 'mMediaView'", MediaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeAdTemplateView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference even though the view lives on.
    this.target = null;

    target.mNativeAdView = null;
    target.mTvPrimary = null;
    target.mTvSecondary = null;
    target.mLayoutRating = null;
    target.mRatingBar = null;
    target.mBtnCallToAction = null;
    target.mIvIcon = null;
    target.mMediaView = null;
  }
}
