/*
 * Wires a ClipboardPromptView to its layout. It finds the required content text view and the
 * optional link view, attaches debounced click handlers that call the view's methods, and undoes
 * all of it in unbind, which may run only once.
 */
package com.calvira.downvideodownloaderer.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvira.downvideodownloaderer.R;

public class ClipboardPromptView_ViewBinding implements Unbinder {
  public ClipboardPromptView target;

  public View clipboardContentView;

  public View gotoLinkView;

  @UiThread
  public ClipboardPromptView_ViewBinding(final ClipboardPromptView target, View source) {
    this.target = target;

    View view;
    // If tv_clipboard_content is missing or is not a TextView, binding fails;
    // iv_goto_clipboard_link below may be absent.
    view = Utils.findRequiredView(source, R.id.tv_clipboard_content, "field 'mTvClipboardContent' and method 'clickToCopy'");
    target.mTvClipboardContent = Utils.castView(view, R.id.tv_clipboard_content, "field 'mTvClipboardContent'", TextView.class);
    clipboardContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickToCopy();
      }
    });
    view = source.findViewById(R.id.iv_goto_clipboard_link);
    if (view != null) {
      gotoLinkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.gotoClipboardLink();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardPromptView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClipboardContent = null;

    clipboardContentView.setOnClickListener(null);
    clipboardContentView = null;
    // This is only set when the optional link view was found during binding.
    if (gotoLinkView != null) {
      gotoLinkView.setOnClickListener(null);
      gotoLinkView = null;
    }
  }
}
