/*
 * Ad view built on FrameLayout that inflates a native ad layout, binds its child views by id, and
 * fills them from a UnifiedNativeAd. Constructors given attributes inflate the layout chosen by
 * the nativeAdLayout attribute. onFinishInflate then binds the fields, which setNativeAd needs
 * before it runs. setNativeAd fills the headline, body, call-to-action and icon, registers those
 * views with the ad view, and hands the ad over last. destroy releases the ad kept from the last
 * setNativeAd call.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvira.downvideodownloaderer.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdTemplateView extends FrameLayout {

    @BindView(R.id.native_ad_view) public UnifiedNativeAdView mNativeAdView;
    @BindView(R.id.tv_primary) public TextView mTvPrimary;
    @BindView(R.id.tv_secondary) public TextView mTvSecondary;
    @BindView(R.id.layout_rating) public ViewGroup mLayoutRating;
    @BindView(R.id.rating_bar) public RatingBar mRatingBar;
    @BindView(R.id.btn_cta) public Button mBtnCallToAction;
    @BindView(R.id.iv_icon) public ImageView mIvIcon;
    /**
     * Nullable because the chosen layout may lack a media view; the binding looks it up as
     * optional.
     */
    @BindView(R.id.media_view) @Nullable public MediaView mMediaView;
    /**
     * Kept so destroy can release it; replaced, null included, on every setNativeAd call.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the inflated children, so it happens here and not in a constructor.
        ButterKnife.bind(this, this);
        // The rating bar only displays a value and takes no input.
        mRatingBar.setEnabled(false);
    }

    /**
     * Reads no attributes and inflates no layout, so no child views exist unless added later.
     */
    public NativeAdTemplateView(Context context) {
        super(context);
    }

    public NativeAdTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NativeAdTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void destroy(){
        if (nativeAd != null)
        nativeAd.destroy();
    }

    /**
     * The nativeAdLayout attribute picks the layout and falls back to
     * R.layout.layout_native_ad; the array is recycled before inflating into this frame.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeAdTemplateView);
        int layoutId = typedArray.getResourceId(R.styleable.NativeAdTemplateView_nativeAdLayout, R.layout.layout_native_ad);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(layoutId, this);
    }

    public UnifiedNativeAdView getNativeAdView(){
        return mNativeAdView;
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        nativeAd= ad;
        // A null ad is stored, then the views are left as they were.
        if (ad == null) {
            return;
        }

        String store = ad.getStore();
        String advertiser = ad.getAdvertiser();
        String headline = ad.getHeadline();
        String body = ad.getBody();
        String cta = ad.getCallToAction();
        Double starRating = ad.getStarRating();
        NativeAd.Image icon = ad.getIcon();

        // Asset views are registered before the ad is attached at the end, so the ad view sees
        // them all at once.
        mNativeAdView.setCallToActionView(mBtnCallToAction);
        mNativeAdView.setHeadlineView(mTvPrimary);
        mNativeAdView.setMediaView(mMediaView);

        mTvPrimary.setText(headline);
        mBtnCallToAction.setText(cta);

        mTvSecondary.setText(body);
        // The body row is always shown and the rating row always hidden, whatever the ad's star
        // rating.
        mTvSecondary.setVisibility(VISIBLE);
        mLayoutRating.setVisibility(GONE);


        mNativeAdView.setBodyView(mTvSecondary);


        // An ad without an icon hides the icon view instead of leaving an old image.
        if (icon != null) {
            mIvIcon.setVisibility(VISIBLE);
            mIvIcon.setImageDrawable(icon.getDrawable());
        } else {
            mIvIcon.setVisibility(GONE);
        }

        mNativeAdView.setNativeAd(ad);
    }
}
