/*
 * Binds the views of the large_activity_upgrade layout to typed final fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up all eleven child ids in
 * a fixed order and calls the private constructor only when every lookup has succeeded. A missing
 * id ends in an exception naming it, so no instance ever holds a null view, and getRoot returns
 * the RelativeLayout at the top of that tree.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityUpgradeBinding implements ViewBinding {
  /**
   * Private and typed RelativeLayout because bind casts the layout root to that class; getRoot is
   * the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlTip;

  @NonNull
  public final LinearLayout rlUpdata;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOld;

  @NonNull
  public final TextView tvUpdate;

  private LargeActivityUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivUpdate, @NonNull ProgressBar progressBar, @NonNull LinearLayout rlTip,
      @NonNull LinearLayout rlUpdata, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDec, @NonNull TextView tvNew, @NonNull TextView tvOld,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivUpdate = ivUpdate;
    this.progressBar = progressBar;
    this.rlTip = rlTip;
    this.rlUpdata = rlUpdata;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDec = tvDec;
    this.tvNew = tvNew;
    this.tvOld = tvOld;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params and returns the new root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.large_activity_upgrade, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return, leaving id on the view
    // that failed. Lookups run in field order, iv_close first and tv_update last, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      LinearLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.rl_updata;
      LinearLayout rlUpdata = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdata == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_old;
      TextView tvOld = ViewBindings.findChildViewById(rootView, id);
      if (tvOld == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new LargeActivityUpgradeBinding((RelativeLayout) rootView, ivClose, ivUpdate,
          progressBar, rlTip, rlUpdata, tvCancel, tvConfirm, tvDec, tvNew, tvOld, tvUpdate);
    }
    // getResourceName gives the full package:id/name form, so a missing tv_dec is reported under a
    // name ending in id/tv_dec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
