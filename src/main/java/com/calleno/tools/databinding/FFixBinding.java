/*
 * Gives typed access to an inflated f_fix tree whose root is a NestedScrollView. The inflate
 * overloads and bind follow the usual path: inflate without attaching, attach by hand if asked,
 * then bind. bind checks twelve required children in a fixed order, binds the one included layout
 * on the way, and builds the instance only if all were found.
 */
package com.calleno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calleno.tools.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for f_fix, the tools home tab: banner pager and dots, intro video, feature buttons,
 * three grids and the customer service card.
 */
public final class FFixBinding implements ViewBinding {
  /**
   * Private and typed as NestedScrollView so that getRoot can return that type without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardviewPlay;

  @NonNull
  public final RecyclerView docRecyclerview;

  /**
   * Holds the binding built from the included view with ID include, not the included view itself.
   */
  @NonNull
  public final LayoutHomeServiceBinding include;

  @NonNull
  public final RecyclerView mainRecyclerview;

  @NonNull
  public final RecyclerView otherRecyclerview;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView photoDefinition;

  @NonNull
  public final TextView photoRemoveWatermark;

  @NonNull
  public final TextView photoSmear;

  /**
   * The ExoPlayer PlayerView is only looked up here; this class attaches no player to it.
   */
  @NonNull
  public final PlayerView player;

  /**
   * pointOne and pointTwo are bound as plain View, so any view type under those IDs is accepted.
   */
  @NonNull
  public final View pointOne;

  @NonNull
  public final View pointTwo;

  private FFixBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardviewPlay,
      @NonNull RecyclerView docRecyclerview, @NonNull LayoutHomeServiceBinding include,
      @NonNull RecyclerView mainRecyclerview, @NonNull RecyclerView otherRecyclerview,
      @NonNull ViewPager2 pager, @NonNull TextView photoDefinition,
      @NonNull TextView photoRemoveWatermark, @NonNull TextView photoSmear,
      @NonNull PlayerView player, @NonNull View pointOne, @NonNull View pointTwo) {
    this.rootView = rootView;
    this.cardviewPlay = cardviewPlay;
    this.docRecyclerview = docRecyclerview;
    this.include = include;
    this.mainRecyclerview = mainRecyclerview;
    this.otherRecyclerview = otherRecyclerview;
    this.pager = pager;
    this.photoDefinition = photoDefinition;
    this.photoRemoveWatermark = photoRemoveWatermark;
    this.photoSmear = photoSmear;
    this.player = player;
    this.pointOne = pointOne;
    this.pointTwo = pointTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the scroll view itself, which is what bind expects.
    // Parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.f_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FFixBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. Because id is set
    // before every lookup, a layout that lacks player but has everything before it ends with a
    // message naming player.
    missingId: {
      id = R.id.cardview_play;
      CardView cardviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (cardviewPlay == null) {
        break missingId;
      }

      id = R.id.doc_recyclerview;
      RecyclerView docRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (docRecyclerview == null) {
        break missingId;
      }

      // The include lookup runs third, so a missing include is reported before any missing
      // recycler views or pager that come later.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception from LayoutHomeServiceBinding.bind leaves this method directly and skips the
      // later lookups and the missing-ID message.
      LayoutHomeServiceBinding binding_include = LayoutHomeServiceBinding.bind(include);

      id = R.id.main_recyclerview;
      RecyclerView mainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerview == null) {
        break missingId;
      }

      id = R.id.other_recyclerview;
      RecyclerView otherRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (otherRecyclerview == null) {
        break missingId;
      }

      id = R.id.pager;
      // Assigning the generic lookup result to ViewPager2 casts it, so a view of another type with
      // this ID throws ClassCastException rather than breaking to the message.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photo_definition;
      TextView photoDefinition = ViewBindings.findChildViewById(rootView, id);
      if (photoDefinition == null) {
        break missingId;
      }

      id = R.id.photo_remove_watermark;
      TextView photoRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (photoRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.photo_smear;
      TextView photoSmear = ViewBindings.findChildViewById(rootView, id);
      if (photoSmear == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.point_one;
      View pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      id = R.id.point_two;
      View pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a NestedScrollView for
      // the cast to hold.
      return new FFixBinding((NestedScrollView) rootView, cardviewPlay, docRecyclerview,
          binding_include, mainRecyclerview, otherRecyclerview, pager, photoDefinition,
          photoRemoveWatermark, photoSmear, player, pointOne, pointTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
