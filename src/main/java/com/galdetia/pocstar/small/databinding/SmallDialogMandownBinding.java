/*
 * Binds the small_dialog_mandown layout. inflate builds the view tree and calls bind, which looks
 * up a Button, a CountDownCircleProgressView, two ImageViews and four TextViews by id, in that
 * order. Only when every lookup succeeds does bind hand them with the LinearLayout root to the
 * private constructor, so an instance always has all eight views. Callers work through the public
 * final fields and show the tree via getRoot.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.circleprogress.CountDownCircleProgressView;
import com.galdetia.pocstar.small.R;

public final class SmallDialogMandownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CountDownCircleProgressView countDownCircleProgressView;

  @NonNull
  public final ImageView ivEffect;

  @NonNull
  public final ImageView ivFallLabel;

  @NonNull
  public final TextView tvFallTips;

  @NonNull
  public final TextView tvFallTips2;

  @NonNull
  public final TextView tvSpeakName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind; four parameters are TextViews and two are
   * ImageViews, so argument order must match the call in bind or the fields would be wired to the
   * wrong views.
   */
  private SmallDialogMandownBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull CountDownCircleProgressView countDownCircleProgressView,
      @NonNull ImageView ivEffect, @NonNull ImageView ivFallLabel, @NonNull TextView tvFallTips,
      @NonNull TextView tvFallTips2, @NonNull TextView tvSpeakName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.countDownCircleProgressView = countDownCircleProgressView;
    this.ivEffect = ivEffect;
    this.ivFallLabel = ivFallLabel;
    this.tvFallTips = tvFallTips;
    this.tvFallTips2 = tvFallTips2;
    this.tvSpeakName = tvSpeakName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallDialogMandownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallDialogMandownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true the view is added afterwards, and a
    // null parent then fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.small_dialog_mandown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallDialogMandownBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: id is set before each call, so after a
    // break it holds the id that was not found, and no later lookups run.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.countDownCircleProgressView;
      // The result is cast to CountDownCircleProgressView on assignment, so a view with this id
      // but a different class throws ClassCastException here rather than breaking to the
      // missing-view path.
      CountDownCircleProgressView countDownCircleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (countDownCircleProgressView == null) {
        break missingId;
      }

      id = R.id.ivEffect;
      ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.ivFallLabel;
      ImageView ivFallLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivFallLabel == null) {
        break missingId;
      }

      id = R.id.tvFallTips;
      TextView tvFallTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFallTips == null) {
        break missingId;
      }

      // tvFallTips2 has its own id and is checked separately from tvFallTips, so either one
      // missing stops the bind.
      id = R.id.tvFallTips2;
      TextView tvFallTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFallTips2 == null) {
        break missingId;
      }

      id = R.id.tvSpeakName;
      TextView tvSpeakName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new SmallDialogMandownBinding((LinearLayout) rootView, btnCancel,
          countDownCircleProgressView, ivEffect, ivFallLabel, tvFallTips, tvFallTips2, tvSpeakName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if ivFallLabel and tvTime are both absent, the ivFallLabel check breaks first, so
    // id is R.id.ivFallLabel and the exception names only that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
