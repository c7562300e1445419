/*
 * Binds an inflated item_style_trans_banner tree whose root is a CardView. bind checks bigPic,
 * bigPicBefore and pointMove in that order and builds the instance only when all three are
 * present. Both inflate overloads inflate without attaching, optionally add the root to parent,
 * and then call bind.
 */
package com.calleno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calleno.tools.R;
import com.calleno.tools.view.views.MoveViewByViewDragHelper2;

/**
 * Binding for item_style_trans_banner, a full-size pager page with the before/after pictures
 * and their drag divider.
 */
public final class ItemStyleTransBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bigPic;

  @NonNull
  public final ImageView bigPicBefore;

  @NonNull
  public final MoveViewByViewDragHelper2 pointMove;

  private ItemStyleTransBannerBinding(@NonNull CardView rootView, @NonNull ImageView bigPic,
      @NonNull ImageView bigPicBefore, @NonNull MoveViewByViewDragHelper2 pointMove) {
    this.rootView = rootView;
    this.bigPic = bigPic;
    this.bigPicBefore = bigPicBefore;
    this.pointMove = pointMove;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleTransBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleTransBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached, so bind gets the
    // CardView itself.
    View root = inflater.inflate(R.layout.item_style_trans_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleTransBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so if bigPicBefore is missing the message names
    // big_pic_before, even when point_move is also missing.
    missingId: {
      id = R.id.big_pic;
      ImageView bigPic = ViewBindings.findChildViewById(rootView, id);
      if (bigPic == null) {
        break missingId;
      }

      id = R.id.big_pic_before;
      ImageView bigPicBefore = ViewBindings.findChildViewById(rootView, id);
      if (bigPicBefore == null) {
        break missingId;
      }

      id = R.id.point_move;
      // The generic lookup is cast to MoveViewByViewDragHelper2 on assignment, so a view of
      // another class under this ID throws ClassCastException rather than breaking to the message.
      MoveViewByViewDragHelper2 pointMove = ViewBindings.findChildViewById(rootView, id);
      if (pointMove == null) {
        break missingId;
      }

      return new ItemStyleTransBannerBinding((CardView) rootView, bigPic, bigPicBefore, pointMove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
