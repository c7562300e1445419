/*
 * Gives typed access to the seven required children of an inflated a_agreement tree, all plain
 * views with no included sub-binding. Inflation and binding follow the usual path: inflate,
 * optional manual attach, then bind, which checks the children in a fixed order and builds the
 * instance through the private constructor.
 */
package com.calleno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calleno.tools.R;

/**
 * Binding for a_agreement: the two agreement tabs, the page WebView and the agree/refuse bar.
 */
public final class AAgreementBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView privacyAgreementTitle;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView userAgreementTitle;

  @NonNull
  public final WebView webview;

  private AAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull LinearLayout bottomView, @NonNull ImageView ivBack,
      @NonNull TextView privacyAgreementTitle, @NonNull TextView refuse,
      @NonNull TextView userAgreementTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.agree = agree;
    this.bottomView = bottomView;
    this.ivBack = ivBack;
    this.privacyAgreementTitle = privacyAgreementTitle;
    this.refuse = refuse;
    this.userAgreementTitle = userAgreementTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params, while
    // bind still receives the layout root itself.
    View root = inflater.inflate(R.layout.a_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in alphabetical order of field name, so when several children are missing the
    // first of them in this order is reported. A layout without both agree and webview reports
    // agree.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      // Assigning the generic lookup result to LinearLayout casts it, so a view of another type
      // under bottom_view throws ClassCastException rather than breaking to the message.
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_title;
      TextView privacyAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementTitle == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.user_agreement_title;
      TextView userAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new AAgreementBinding((LinearLayout) rootView, agree, bottomView, ivBack,
          privacyAgreementTitle, refuse, userAgreementTitle, webview);
    }
    // Reached only through a break. getResourceName turns the saved int ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
