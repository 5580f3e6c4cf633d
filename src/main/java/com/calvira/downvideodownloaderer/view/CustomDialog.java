/*
 * A dialog laid out entirely in code from a DialogBuilder. The constructor stacks a vertical
 * column of the parts the builder set: title, content, input field, custom view and button row.
 * Each part is added only when its value is non-zero or non-null. Button clicks go to onClick,
 * which runs the builder's input and button callbacks and then dismisses. Show listeners from the
 * builder and from the showListener field are chained through one listener set on the base dialog.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

/**
 * Dialog built in code from a DialogBuilder: optional title, content, input field, custom view and
 * a row of up to three buttons (neutral on the left, negative and positive on the right).
 */
public class CustomDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Holds the builder's custom view itself, not the ScrollView that may wrap it.
     */
    public final ContentHolder contentHolder = new ContentHolder();
    /**
     * Set after construction; it runs after the builder's show listener.
     */
    public DialogInterface.OnShowListener showListener;
    /**
     * Null unless the builder has an input callback.
     */
    public EditText inputEditText;
    protected final DialogBuilder builder;
    /**
     * Indexed by DialogAction ordinal; all three buttons are always created, so getActionButton
     * never returns null.
     */
    private final ActionButton[] buttons = new ActionButton[DialogAction.values().length];

    public CustomDialog(DialogBuilder b) {
        super(b.context);
        builder = b;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // One padding unit of 24 dp; titles, content and input use it whole, the button row and
        // buttons use fractions of it.
        int pad = CommonUtils.dpToPx(context, 24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A resource id of 0 means unset, so no title view is added.
        if (b.title != 0) {
            root.addView(text(b.title, 20, b.titleColor, b.mediumFont, pad));
        }
        if (b.content != 0) {
            root.addView(text(b.content, 16, b.contentColor, b.regularFont, pad));
        }
        if (b.inputCallback != null) {
            inputEditText = new EditText(context);
            inputEditText.setHint(b.inputHint);
            inputEditText.setText(b.inputPrefill);
            inputEditText.setTextColor(b.contentColor);
            inputEditText.setTypeface(b.regularFont);
            ViewCompat.setBackgroundTintList(inputEditText, ColorStateList.valueOf(b.widgetColor));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, 0, pad, 0);
            root.addView(inputEditText, lp);
        }
        if (b.customView != null) {
            View body = contentHolder.contentView = b.customView;
            if (b.wrapInScrollView) {
                body = new ScrollView(context);
                ((ScrollView) body).addView(b.customView);
            }
            // Takes the space left over and shrinks first when the dialog is taller than the screen.
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad / 3, pad / 3, pad / 3, pad / 3);
        // Indexed by which.ordinal() below, so this order must match DialogAction's declaration
        // order.
        int[] texts = {b.positiveText, b.neutralText, b.negativeText};
        // Adding in this order lays the row out left to right as neutral, spacer, negative,
        // positive.
        for (DialogAction which : new DialogAction[]{DialogAction.NEUTRAL, DialogAction.NEGATIVE, DialogAction.POSITIVE}) {
            ActionButton button = buttons[which.ordinal()] = new ActionButton(context);
            button.setTag(which);
            button.setTypeface(b.mediumFont);
            button.setPadding(pad / 2, pad / 3, pad / 2, pad / 3);
            if (which == DialogAction.POSITIVE) {
                // Without an explicit positiveColor, the positive button takes the widget colour.
                button.setTextColor(b.positiveColorSet ? b.positiveColor : b.widgetColor);
            } else {
                button.setTextColor(b.negativeColor);
            }
            // A button with no text is hidden but stays in the array and row.
            if (texts[which.ordinal()] != 0) {
                button.setText(texts[which.ordinal()]);
            } else {
                button.setVisibility(View.GONE);
            }
            button.setOnClickListener(this);
            row.addView(button);
            // A zero-width view with weight 1 takes the free space, pushing negative and positive
            // to the right edge.
            if (which == DialogAction.NEUTRAL) {
                row.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
            }
        }
        // With no button text at all, the row is left out so no empty strip shows.
        if (b.positiveText != 0 || b.neutralText != 0 || b.negativeText != 0) {
            root.addView(row);
        }
        // Only with an input field and allowEmptyInput false is the positive button tied to the
        // field's text.
        if (inputEditText != null && !b.allowEmptyInput) {
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    getActionButton(DialogAction.POSITIVE).setEnabled(s.length() > 0);
                }
            });
            // Sets the initial state, because the watcher fires only on later edits: a null or
            // empty prefill starts the button disabled.
            getActionButton(DialogAction.POSITIVE).setEnabled(!TextUtils.isEmpty(b.inputPrefill));
        }
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(b.backgroundColor));
        // The width is 85% of the screen, so a 1080 px wide display gives 918 px; the height wraps
        // the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dialog.setCanceledOnTouchOutside(true) makes the dialog cancelable, so it goes first.
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        setCancelable(b.cancelable);
        setOnCancelListener(b.cancelListener);
        setOnDismissListener(b.dismissListener);
        // Android delivers onShow through a posted message, so listeners set right after show()
        // still run.
        super.setOnShowListener(dialog -> {
            // The builder's listener runs first, then the field's; either may be null.
            for (DialogInterface.OnShowListener l : new DialogInterface.OnShowListener[]{b.showListener, showListener}) {
                if (l != null) l.onShow(dialog);
            }
        });
    }

    /**
     * Builds a title or content line; it has no bottom padding, so the next part sets the gap
     * below it.
     */
    private TextView text(int res, int sp, int color, Typeface font, int pad) {
        TextView view = new TextView(getContext());
        view.setText(res);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setTypeface(font);
        view.setPadding(pad, pad, pad, 0);
        return view;
    }

    public ActionButton getActionButton(DialogAction which) {
        return buttons[which.ordinal()];
    }

    /**
     * A button click runs its callbacks, the input callback first for the positive one, then
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        // The tag was set to the button's DialogAction when the row was built.
        DialogAction which = (DialogAction) v.getTag();
        SingleButtonCallback[] callbacks;
        if (which == DialogAction.POSITIVE) {
            if (builder.inputCallback != null) {
                // inputEditText is non-null here, because the constructor creates it exactly when
                // inputCallback is non-null.
                builder.inputCallback.onInput(this, inputEditText.getText());
            }
            callbacks = new SingleButtonCallback[]{builder.onPositiveCallback};
        } else {
            callbacks = new SingleButtonCallback[]{which == DialogAction.NEGATIVE ? builder.onNegativeCallback : builder.onNeutralCallback};
        }
        for (SingleButtonCallback cb : callbacks) {
            if (cb != null) cb.onClick(this, which);
        }
        // Dismissing comes after the callbacks, so they see the dialog still showing and can read
        // its views.
        dismiss();
    }

    public static class ContentHolder {
        public View contentView;
    }

    /**
     * A clickable all-caps 14 sp text view used for the dialog's three buttons.
     */
    public static class ActionButton extends AppCompatTextView {
        public ActionButton(Context context) {
            super(context);
            setClickable(true);
            setAllCaps(true);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull CustomDialog dialog, @NonNull DialogAction which);
    }

    public interface InputCallback {
        void onInput(@NonNull CustomDialog dialog, CharSequence input);
    }

    /**
     * Collects what the dialog shows. The fields are public so that presets such as AppDialog and
     * the callers can set them directly.
     */
    public static class DialogBuilder {
        public final Context context;
        /**
         * ARGB colours: black text with alpha 0xDE for titles and 0x8A for content.
         */
        public int titleColor = 0xDE000000;
        public boolean titleColorSet;
        public int contentColor = 0x8A000000;
        public boolean contentColorSet;
        public ColorStateList negativeColor = ColorStateList.valueOf(Color.GRAY);
        public boolean negativeColorSet;
        public int widgetColor = 0xFF009688;
        public boolean widgetColorSet;
        public int backgroundColor = Color.WHITE;
        public Typeface mediumFont = Typeface.DEFAULT_BOLD;
        public Typeface regularFont = Typeface.DEFAULT;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnShowListener showListener;
        public SingleButtonCallback onPositiveCallback;
        public SingleButtonCallback onNegativeCallback;
        public SingleButtonCallback onNeutralCallback;
        /**
         * Resource ids, where 0 means not set and the matching view or button is left out.
         */
        protected int title, content, positiveText, negativeText, neutralText, positiveColor;
        protected boolean positiveColorSet, wrapInScrollView, allowEmptyInput;
        protected View customView;
        protected CharSequence inputHint, inputPrefill;
        protected InputCallback inputCallback;

        public DialogBuilder(@NonNull Context context) {
            this.context = context;
        }

        public DialogBuilder title(int res) {
            title = res;
            return this;
        }

        public DialogBuilder content(int res) {
            content = res;
            return this;
        }

        public DialogBuilder positiveText(int res) {
            positiveText = res;
            return this;
        }

        public DialogBuilder negativeText(int res) {
            negativeText = res;
            return this;
        }

        public DialogBuilder neutralText(int res) {
            neutralText = res;
            return this;
        }

        public DialogBuilder positiveColor(int color) {
            positiveColor = color;
            positiveColorSet = true;
            return this;
        }

        public DialogBuilder setView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /**
         * Inflating with a null root drops the layout's root layout params.
         */
        public DialogBuilder setView(int layoutRes, boolean wrapInScrollView) {
            return setView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /**
         * Adds an input field. Without allowEmptyInput the positive button is enabled only while
         * the field holds text.
         */
        public DialogBuilder setInput(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            this.allowEmptyInput = allowEmptyInput;
            inputCallback = callback;
            return this;
        }

        /**
         * Builds the dialog without showing it.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }

        /**
         * Builds and shows in one step and returns the dialog so listeners can still be added.
         */
        public CustomDialog show() {
            CustomDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
