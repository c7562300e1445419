/*
 * Gives typed access to the views of an inflated a_about_us tree. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so an instance exists only once
 * every required child has been found under the root.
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
 * Binding for a_about_us: the included title bar and the version line.
 */
public final class AAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the included title bar, not the included view itself.
   */
  @NonNull
  public final LayoutSecondTitleBinding includeTitle;

  @NonNull
  public final TextView version;

  private AAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSecondTitleBinding includeTitle, @NonNull TextView version) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root comes back for bind. Parent
    // only supplies layout params, and attaching is done by hand just after, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAboutUsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. If
    // version is missing, the message ends with its resource name.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutSecondTitleBinding binding_includeTitle = LayoutSecondTitleBinding.bind(includeTitle);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AAboutUsBinding((LinearLayout) rootView, binding_includeTitle, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
