/*
 * Binds the customer service card, exposing its LinearLayout root and the btn_detail TextView. The
 * inflate overloads pass the inflated root to bind, which looks btn_detail up among the root's
 * descendants and fails fast if it is absent, so a binding never holds a null view.
 */
package com.calleno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calleno.tools.R;

/**
 * Binding for layout_home_service, the customer service card at the end of f_fix.
 */
public final class LayoutHomeServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDetail;

  private LayoutHomeServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDetail) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of the labeled block leaves id set to the view that was not found, and the code
    // after the block turns that id into its resource name for the error.
    missingId: {
      id = R.id.btn_detail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      return new LayoutHomeServiceBinding((LinearLayout) rootView, btnDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with a name of the form
    // package:id/btn_detail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
