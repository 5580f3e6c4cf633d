/*
 * Draws an ad card whose content area inside a scroll view moves between three states, each
 * rebuilt from scratch. showOptions shows a close button and three option buttons, showReasons
 * shows a back arrow over a reasons view, and showConfirmation shows only the result panel. Every
 * state change starts a transition on contentLayout, then empties it and refills it, so the back
 * button and content are re-added each time. The click listeners built in showOptions and
 * showReasons hand this view back to the listener classes, which drive the next state; release
 * detaches the card.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class AdCardView extends BaseAdHidingView {

    /**
     * Pixel spacings come from dp values times screen density, so 8dp at density 2.0 gives 16px;
     * the cast truncates any fraction.
     */
    public static final int SPACING_SMALL = (int)(8 * ViewUtils.DENSITY);
    public static final int SPACING_LARGE = (int)(10 * ViewUtils.DENSITY);

    /**
     * The back button is a 44dp square; its 10dp padding on each side leaves a 24dp area for the
     * icon.
     */
    public static final int BUTTON_SIZE = (int)(44 * ViewUtils.DENSITY);

    // Back or close button at the top of the card
    public final ImageView backButton = new ImageView(getContext());

    // Container for the ad and the back button. Everything is in a scroll view
    public final ScrollView scrollView;
    /**
     * Vertical column of the current state's children; it is cleared and refilled on every state
     * change.
     */
    public final LinearLayout contentLayout;

    /**
     * The width and height fix the size of the scroll view, and so the size of the visible card;
     * taller content scrolls.
     */
    public AdCardView(Context context, EventLogger eventLogger, String placementId, int width, int height) {
        // Field initializers such as backButton run after this super call, so getContext() is
        // already valid when they build their views.
        super(context, eventLogger, placementId, null, null);

        // Set up back button
        backButton.setPadding(SPACING_LARGE, SPACING_LARGE, SPACING_LARGE, SPACING_LARGE);
        backButton.setColorFilter(0xff606770);
        LinearLayout.LayoutParams backButtonLayoutParams = new LinearLayout.LayoutParams(BUTTON_SIZE, BUTTON_SIZE);
        backButtonLayoutParams.gravity = Gravity.LEFT;
        backButton.setLayoutParams(backButtonLayoutParams);

            // With fillViewport the content layout stretches to at least the card height, so
            // children with weight 1 can take the leftover space.
            scrollView = new ScrollView(getContext());
            scrollView.setFillViewport(true);
            ViewUtils.setBackgroundColor((View) scrollView, 0xf2ffffff);

            contentLayout = new LinearLayout(getContext());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setPadding(SPACING_SMALL, SPACING_SMALL, SPACING_SMALL, SPACING_SMALL);
            scrollView.addView(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        addView(scrollView, new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Shows the reasons list for the chosen action; a REPORT action gives the report icon and any
     * other action gives the hide icon.
     */
    @Override
    public void showReasons(HideReason reason, AdHidingMenu.Action hidingOption) {
        boolean report = hidingOption == AdHidingMenu.Action.REPORT;
        HideReasonsView adViewWrapper = new HideReasonsView(getContext(), reason, eventLogger, null, report ? AdIconType.REPORT_AD : AdIconType.HIDE_AD);
        // Zero height with weight 1 lets the wrapper take all vertical space left under the back
        // button.
        LinearLayout.LayoutParams adViewWrapperLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        adViewWrapperLayoutParams.gravity = Gravity.CENTER;
        adViewWrapperLayoutParams.weight = 1;

        // The same button goes from close to back here, so both its icon and its listener are
        // replaced.
        backButton.setImageBitmap(AdIcons.getBitmap(AdIconType.BACK_ARROW));
        backButton.setOnClickListener(new BackClickListener(this));

        // The transition must start before the children change so that the swap is animated;
        // scrolling to the top first shows the new state from its head.
        ViewUtils.beginTransition(contentLayout);
        scrollView.fullScroll(View.FOCUS_UP);
        contentLayout.removeAllViews();
        contentLayout.addView(backButton);
        contentLayout.addView(adViewWrapper, adViewWrapperLayoutParams);
    }

    /**
     * Clearing the listener stops a stale back action, because the button is left out of the
     * confirmation layout.
     */
    @Override
    public void showConfirmation(HideReason reason, AdHidingMenu.Action hidingOption) {
        backButton.setOnClickListener(null);

        // Create the result view
        String textUnformatted;
        int colorAccent;
        AdIconType icon;
        // REPORT picks the reported text, the report icon and the orange accent; every other
        // action gets the hide text, the hide icon and the blue accent.
        if (hidingOption == AdHidingMenu.Action.REPORT) {
            textUnformatted = AdHidingStrings.getReportedText(getContext());
            colorAccent = 0xfff7923b;
            icon = AdIconType.REPORT_AD;
        } else {
            textUnformatted = AdHidingStrings.getHideAdText(getContext());
            colorAccent = 0xff3578e5;
            icon = AdIconType.HIDE_AD;
        }
        AdHiddenView.Builder adChoiceModelBuilder = new AdHiddenView.Builder(getContext());
        adChoiceModelBuilder.eventLogger = eventLogger;
        adChoiceModelBuilder.title = textUnformatted;
        adChoiceModelBuilder.subtitle = AdHidingStrings.getFeedbackText(getContext());
        adChoiceModelBuilder.reasonText = reason.description;
        // The panel is built without click handling, header or footer, so it is a plain result
        // message that shows the chosen reason's description.
        adChoiceModelBuilder.clickable = false;
        adChoiceModelBuilder.icon = icon;
        adChoiceModelBuilder.accentColor = colorAccent;
        adChoiceModelBuilder.showHeader = false;
        adChoiceModelBuilder.showFooter = false;
        AdHiddenView adChoiceView = adChoiceModelBuilder.build();
        LinearLayout.LayoutParams adChoiceViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        adChoiceViewLayoutParams.gravity = Gravity.CENTER;
        adChoiceViewLayoutParams.weight = 1;

        ViewUtils.beginTransition(contentLayout);
        scrollView.fullScroll(View.FOCUS_UP);
        contentLayout.removeAllViews();
        contentLayout.addView(adChoiceView, adChoiceViewLayoutParams);
    }

    /**
     * Pending transitions are cancelled before the card is detached from its parent.
     */
    @Override
    public void release() {
        ViewUtils.cancelTransitions(this);
        ViewUtils.removeFromParent(this);
    }

    /**
     * Builds the starting menu: the close button on top, then the hide, report and ad-choices
     * buttons stacked and centred in a wrapper that fills the remaining height.
     */
    @Override
    public void showOptions() {
        backButton.setImageBitmap(AdIcons.getBitmap(AdIconType.CROSS));
        backButton.setOnClickListener(new CloseClickListener(this));

        // Create hide button
        AdOptionButton hideButton = new AdOptionButton(getContext());
        hideButton.set(AdHidingStrings.getHideAdText(getContext()), AdIconType.HIDE_AD);
        hideButton.setOnClickListener(new HideAdClickListener(this, hideButton));
        AdOptionButton reportButton = new AdOptionButton(getContext());
        reportButton.set(AdHidingStrings.getReportAdText(getContext()), AdIconType.REPORT_AD);
                reportButton.setOnClickListener(new ReportAdClickListener(this, reportButton));
        AdOptionButton adChoicesButton = new AdOptionButton(getContext());
        adChoicesButton.set(AdHidingStrings.getAdChoicesText(getContext()), AdIconType.AD_CHOICES_ICON);
        adChoicesButton.setOnClickListener(new AdChoicesClickListener(this, adChoicesButton));

        // Add buttons
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(SPACING_SMALL, SPACING_SMALL, SPACING_SMALL, SPACING_SMALL);
        buttonLayoutParams.gravity = Gravity.CENTER;
        LinearLayout buttonWrapper = new LinearLayout(getContext());
        buttonWrapper.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams buttonWrapperLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        buttonWrapperLayoutParams.gravity = Gravity.CENTER;
        buttonWrapperLayoutParams.weight = 1;
        ViewUtils.beginTransition(contentLayout);
        contentLayout.removeAllViews();
        contentLayout.addView(backButton);
        contentLayout.addView(buttonWrapper, buttonWrapperLayoutParams);
        buttonWrapper.addView(hideButton, buttonLayoutParams);
        buttonWrapper.addView(reportButton, buttonLayoutParams);
        buttonWrapper.addView(adChoicesButton, buttonLayoutParams);
    }

    @Override
    public boolean isCardLayout() {
        return true;
    }
}
