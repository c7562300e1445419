/*
 * Binds the row with the album and camera buttons, keeping its LinearLayout root and both
 * TextViews. The inflate overloads hand the inflated root to bind, which resolves the two ids
 * among the root's descendants in a fixed order and throws if either is missing, so callers can
 * set click listeners without null checks.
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
 * Binding for layout_second_bottom: the camera and album buttons under the preview screens.
 */
public final class LayoutSecondBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openAlbum;

  @NonNull
  public final TextView openCamera;

  private LayoutSecondBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView openAlbum,
      @NonNull TextView openCamera) {
    this.rootView = rootView;
    this.openAlbum = openAlbum;
    this.openCamera = openCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecondBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecondBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_second_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecondBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.open_album;
      TextView openAlbum = ViewBindings.findChildViewById(rootView, id);
      if (openAlbum == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so the name reported is that of the first absent
      // view: open_album if both are missing, and open_camera only when the album button was
      // found.
      id = R.id.open_camera;
      TextView openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSecondBottomBinding((LinearLayout) rootView, openAlbum, openCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
