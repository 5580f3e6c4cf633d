/*
 * Measures itself as a square. When both sides are exact it uses the smaller one; when only one
 * side is exact it uses that side, or the smaller of the two if the other is positive. Otherwise
 * it measures normally. Scale types are held back and applied on every measure pass.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Resizeable {@link android.widget.ImageView ImageView}.
 * To maintain proportions, constrained size is both width and height.
 */
public  class SquareImageView extends RoundedImageView {

  @Nullable public ImageView.ScaleType scaleType;

  public SquareImageView(Context context) {
    super(context);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
    int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
      // Example: exact 300 wide by 200 high gives 200 by 200.
      int size = Math.min(parentWidth, parentHeight);
      setMeasuredDimension(size, size);
    } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
      // A non-positive height here, for example from an unspecified spec of size 0, makes the
      // width decide both sides.
      if (parentHeight <= 0) {
        setMeasuredDimension(parentWidth, parentWidth);
      } else {
        int size = Math.min(parentWidth, parentHeight);
        setMeasuredDimension(size, size);
      }
    } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
      if (parentWidth <= 0) {
        setMeasuredDimension(parentHeight, parentHeight);
      } else {
        int size = Math.min(parentWidth, parentHeight);
        setMeasuredDimension(size, size);
      }
    } else {
      // With neither side exact, the base measurement is kept as is and the view is not forced
      // square.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    if (scaleType != null) {
      // Applies the deferred scale type through the base setter, which the override below never
      // calls.
      super.setScaleType(scaleType);
    }
  }

  @Override
  public void setScaleType(ImageView.ScaleType scaleType) {
    // Only stores the value; it takes effect at the next onMeasure.
    this.scaleType = scaleType;
  }
}
