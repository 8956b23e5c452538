/*
 * Binding for the cash scale animation widget, holding a LinearLayout root that getRoot returns as
 * is.
 */
package com.zensaza.toolwidgets.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutWidgtCashAnimScaleBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
