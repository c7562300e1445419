/*
 * Gives typed access to an inflated a_history tree: six plain children, a RecyclerView, and two
 * included layouts that are each wrapped in their own binding. Callers reach bind either directly
 * or through inflate. bind checks the nine required IDs one by one, binds the two includes as it
 * goes, and only then calls the private constructor with the results in field order.
 */
package com.calleno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calleno.tools.R;

/**
 * Binding for a_history: title bar, user header, the two column headers and the record list.
 */
public final class AHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUserVip;

  /**
   * Holds the binding built from the included purchase header, not the header view itself.
   */
  @NonNull
  public final LayoutHistoryPurchaseBinding layoutHistoryPurchase;

  @NonNull
  public final LayoutHistoryUsageBinding layoutHistoryUsage;

  /**
   * Non-null once bound; the list's adapter and layout manager are not set here and stay with
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerviewList;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private AHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivUserVip,
      @NonNull LayoutHistoryPurchaseBinding layoutHistoryPurchase,
      @NonNull LayoutHistoryUsageBinding layoutHistoryUsage, @NonNull RecyclerView recyclerviewList,
      @NonNull TextView titleName, @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivBack = ivBack;
    this.ivUserVip = ivUserVip;
    this.layoutHistoryPurchase = layoutHistoryPurchase;
    this.layoutHistoryUsage = layoutHistoryUsage;
    this.recyclerviewList = recyclerviewList;
    this.titleName = titleName;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so its layout params come from parent
    // while bind receives the layout root. Attaching afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.a_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup writes id first, so a break leaves id at the ID that was not found. With only
    // tv_user_name missing, all eight earlier lookups and both include binds run before the break.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.layout_history_purchase;
      View layoutHistoryPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryPurchase == null) {
        break missingId;
      }
      // Bound right after its lookup, so a failure inside LayoutHistoryPurchaseBinding.bind
      // propagates from this call. The usage include and the later views are then never checked.
      LayoutHistoryPurchaseBinding binding_layoutHistoryPurchase = LayoutHistoryPurchaseBinding.bind(layoutHistoryPurchase);

      id = R.id.layout_history_usage;
      View layoutHistoryUsage = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryUsage == null) {
        break missingId;
      }
      // As with the purchase include, the usage include is bound before the list is looked up.
      LayoutHistoryUsageBinding binding_layoutHistoryUsage = LayoutHistoryUsageBinding.bind(layoutHistoryUsage);

      id = R.id.recyclerview_list;
      RecyclerView recyclerviewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewList == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, and the root cast requires a
      // LinearLayout root element.
      return new AHistoryBinding((LinearLayout) rootView, avatar, ivBack, ivUserVip,
          binding_layoutHistoryPurchase, binding_layoutHistoryUsage, recyclerviewList, titleName,
          tvUserId, tvUserName);
    }
    // getResourceName resolves id in the root's resources, giving the package:type/entry name that
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
