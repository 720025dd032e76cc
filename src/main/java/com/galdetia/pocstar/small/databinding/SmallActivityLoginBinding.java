/*
 * Binds the login layout: a loading indicator, a status tip view, a marquee text and an image,
 * under a LinearLayout root that is also exposed as loginLayout. inflate builds the view tree from
 * the layout resource and always ends in bind. bind casts the root first and then resolves the
 * four children by ID in order. It builds the holder through the private constructor only when all
 * four are present, and otherwise throws with the name of the first missing ID.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;
import com.wang.avi.AVLoadingIndicatorView;

public final class SmallActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final AVLoadingIndicatorView loginLoadingAv;

  @NonNull
  public final SmallPocStatusView loginTip;

  @NonNull
  public final AutoFocusMarqueeTextView welcomeImei;

  @NonNull
  public final ImageView welcomeQR;

  /**
   * rootView and loginLayout receive the same object from bind, so getRoot and loginLayout refer
   * to one view.
   */
  private SmallActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginLayout, @NonNull AVLoadingIndicatorView loginLoadingAv,
      @NonNull SmallPocStatusView loginTip, @NonNull AutoFocusMarqueeTextView welcomeImei,
      @NonNull ImageView welcomeQR) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.loginLoadingAv = loginLoadingAv;
    this.loginTip = loginTip;
    this.welcomeImei = welcomeImei;
    this.welcomeQR = welcomeQR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater leaves the view unattached, and the addView below attaches it. That needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.small_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityLoginBinding bind(@NonNull View rootView) {
    // The root view itself serves as the login layout.
    LinearLayout loginLayout = (LinearLayout) rootView;

    int id;
    // The search order is loginLoadingAv, loginTip, welcomeImei, welcomeQR. For example, if
    // loginTip is absent, the break leaves id on loginTip and the last two views are never
    // searched.
    missingId: {
      id = R.id.loginLoadingAv;
      AVLoadingIndicatorView loginLoadingAv = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingAv == null) {
        break missingId;
      }

      id = R.id.loginTip;
      SmallPocStatusView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.welcomeImei;
      AutoFocusMarqueeTextView welcomeImei = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImei == null) {
        break missingId;
      }

      id = R.id.welcomeQR;
      ImageView welcomeQR = ViewBindings.findChildViewById(rootView, id);
      if (welcomeQR == null) {
        break missingId;
      }

      // Casting rootView again here yields the same LinearLayout that was passed as loginLayout.
      return new SmallActivityLoginBinding((LinearLayout) rootView, loginLayout, loginLoadingAv,
          loginTip, welcomeImei, welcomeQR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
