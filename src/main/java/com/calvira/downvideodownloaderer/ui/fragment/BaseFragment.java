/*
 * Base fragment that inflates the layout a subclass names, binds its views with ButterKnife, calls
 * initViews once the bound fields are set, and unbinds them when the view is destroyed.
 */
package com.calvira.downvideodownloaderer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

  public abstract int getLayoutId();

  public abstract void initViews();

  public Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, view);
    // initViews must run after binding, since subclasses use the bound views in it.
    initViews();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind clears the bound fields, so they must not be used after this point.
    unbinder.unbind();
  }
}
