/*
 * View binding for the activity_widget_transplant layout, whose root is a ConstraintLayout. Both
 * inflate overloads end in bind, which wraps that root.
 */
package com.zensaza.toolwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zensaza.toolwidgets.R;
import com.obraren.step_obraren.StringCrypto;

public final class ActivityWidgetTransplantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWidgetTransplantBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetTransplantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only when asked, so the returned
    // root is the layout's own view.
    View root = inflater.inflate(R.layout.activity_widget_transplant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetTransplantBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The exception message is decrypted through StringCrypto.
      throw new NullPointerException(StringCrypto.decrypt("o8FWLXJG/L1vX1GFbSREVw=="));
    }
    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ActivityWidgetTransplantBinding((ConstraintLayout) rootView);
  }
}
