/*
 * Binds an inflated layout_bottom tree. bind checks llCustomerServer and then recyclerview under a
 * LinearLayout root and builds the instance only when both exist, and both inflate overloads end
 * in bind.
 */
package com.calleno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calleno.tools.R;

/**
 * Binding for layout_bottom: the customer service entry and the grid of hand-made samples.
 */
public final class LayoutBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a LinearLayout, so the view under ll_customer_server must be one; any other type
   * throws ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout llCustomerServer;

  @NonNull
  public final RecyclerView recyclerview;

  private LayoutBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomerServer, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.llCustomerServer = llCustomerServer;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root with parent's layout
    // params. attachToParent true then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order decides the message: with both children missing, ll_customer_server is the one
    // reported.
    missingId: {
      id = R.id.ll_customer_server;
      LinearLayout llCustomerServer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerServer == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new LayoutBottomBinding((LinearLayout) rootView, llCustomerServer, recyclerview);
    }
    // Resolves the last ID tried into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
