/*
 * Shows a four-page guide as a full-screen dialog with a transparent background. onCreateView
 * inflates the pages into a ViewPager and builds one dot per page. Swiping, or tapping a dot, goes
 * through onPageSelected, which dims every page except the current one and swaps the dot
 * backgrounds. Each page's close icon and the two space views bound to dismiss end in dismiss,
 * which then tells the optional DismissListener. The ButterKnife binding made in onCreateView is
 * released in onDestroyView.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.GuidePagerAdapter;
import com.calvira.downvideodownloaderer.view.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends DialogFragment implements ViewPager.OnPageChangeListener {

  @BindView(R.id.vp_guide) public ViewPager mVpGuide;
  @BindView(R.id.layout_dot) public ViewGroup mLayoutDot;

  public GuidePagerAdapter pagerAdapter;
  /**
   * Entry i of guidePages and entry i of dotViews both belong to page i, and onPageSelected
   * depends on that pairing.
   */
  public List<View> guidePages = new ArrayList<>();
  public List<View> dotViews = new ArrayList<>();

  public DismissListener dismissListener;

  public Unbinder unbinder;

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView =
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_guide, container);
    unbinder = ButterKnife.bind(this, rootView);

    // init guide pages
    guidePages.add(inflateGuide(R.layout.layout_guide_1));
    guidePages.add(inflateGuide(R.layout.layout_guide_2));
    guidePages.add(inflateGuide(R.layout.layout_guide_3));
    guidePages.add(inflateGuide(R.layout.layout_guide_4));

    pagerAdapter = new GuidePagerAdapter(guidePages);
    mVpGuide.setAdapter(pagerAdapter);
    // Setting the limit to the page count (4) keeps every page attached, so no page is torn down
    // and rebuilt while paging.
    mVpGuide.setOffscreenPageLimit(guidePages.size());
    mVpGuide.setPageMargin(CommonUtils.dpToPx(getContext(), 8F));
    mVpGuide.addOnPageChangeListener(this);

    // init guide dots
    for (int i = 0; i < guidePages.size(); i++) {
      // This is a final copy of i for the lambda, so each dot scrolls to its own page; for
      // example, the third dot goes to index 2.
      final int index = i;

      View dotContainer =
          LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_dot, null);
      dotContainer.setOnClickListener(v -> mVpGuide.setCurrentItem(index, true));
      dotViews.add(dotContainer);
      mLayoutDot.addView(dotContainer);
    }

    // Applies the starting highlight to page 0 and its dot directly, because no page change has
    // happened yet.
    onPageSelected(0);

    return rootView;
  }

  @NonNull public final View inflateGuide(int guideLayoutResId) {
    View view = LayoutInflater.from(getContext()).inflate(guideLayoutResId, null);
    // Every guide layout must contain iv_close, and also layout_content for onPageSelected;
    // without them findViewById returns null and the call throws.
    view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    return view;
  }

  /**
   * Also bound as the click handler of the two space views, so tapping them closes the guide. The
   * listener is told only after the dialog has been dismissed.
   */
  @OnClick({ R.id.layout_space_1, R.id.layout_space_2 }) @Override public void dismiss() {
    super.dismiss();
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  public void showGuide(FragmentManager fragmentManager) {
    show(fragmentManager, "guide");
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    // Requested before super, which sets the dialog's content, because a window feature cannot be
    // requested once content is set.
    window.requestFeature(Window.FEATURE_NO_TITLE);
    super.onActivityCreated(savedInstanceState);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {
    for (int i = 0; i < guidePages.size(); i++) {
      View pageView = guidePages.get(i);
      // The current page gets no overlay, and every other page gets a black overlay with alpha
      // 0x60 out of 0xFF.
      @ColorInt int color = i == position ? Color.TRANSPARENT : Color.parseColor("#60000000");
      FrameLayout layoutContent = pageView.findViewById(R.id.layout_content);
      layoutContent.setForeground(new ColorDrawable(color));
    }
    for (int i = 0; i < dotViews.size(); i++) {
      View dotContainer = dotViews.get(i);
      @DrawableRes int bgDrawable =
          i == position ? R.drawable.bg_guide_dot_selected : R.drawable.bg_guide_dot_unselected;
      View dot = dotContainer.findViewById(R.id.view_dot);
      dot.setBackgroundResource(bgDrawable);
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  public interface DismissListener {
    void onDismiss();
  }
}
