/*
 * Gives typed access to the views of an inflated a_account_delete tree, with the included title
 * bar wrapped in its own binding. The single-argument inflate passes a null parent and no attach
 * to the three-argument one, which inflates, optionally attaches, then hands the root to bind.
 * bind is the only way to build an instance.
 */
package com.calleno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calleno.tools.R;

/**
 * Binding for a_account_delete: the included title bar and the refuse and submit buttons.
 */
public final class AAccountDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final Button refuse;

  @NonNull
  public final Button submit;

  private AAccountDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull Button refuse,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.refuse = refuse;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets its layout params apply to the root without adding it,
    // so the result is the layout root, not the parent.
    View root = inflater.inflate(R.layout.a_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAccountDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included root goes straight to LayoutSecondTitleBinding.bind before refuse and submit
      // are looked up. Anything that call throws leaves this method before the missing-ID message
      // below.
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.refuse;
      Button refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast needs the layout's root element to be a
      // LinearLayout.
      return new AAccountDeleteBinding((LinearLayout) rootView, binding_includeTitle, refuse,
          submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
