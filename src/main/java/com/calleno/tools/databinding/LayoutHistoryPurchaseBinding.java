/*
 * Holds the root of the purchase-history header so screens can include or inflate it as a
 * LinearLayout. Both inflate overloads end in bind, which checks only for null and then casts, so
 * a root of another type fails there with a ClassCastException.
 */
package com.calleno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calleno.tools.R;

/**
 * Binding for layout_history_purchase: column titles of the purchase list, no views by id.
 */
public final class LayoutHistoryPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHistoryPurchaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand below, so parent still supplies layout
    // params; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_history_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryPurchaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutHistoryPurchaseBinding((LinearLayout) rootView);
  }
}
