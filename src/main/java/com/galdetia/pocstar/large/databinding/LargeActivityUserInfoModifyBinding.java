/*
 * Binds the five child views of the large_activity_user_info_modify layout, among them a
 * CommonEditTextViewGroup, to final fields under a LinearLayout root. Callers either inflate or
 * pass an existing root to bind. bind checks each id in order and builds the instance only when
 * none is missing.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;

public final class LargeActivityUserInfoModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CommonEditTextViewGroup vgUsername;

  private LargeActivityUserInfoModifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHead, @NonNull LinearLayout llEditName, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlTitle, @NonNull CommonEditTextViewGroup vgUsername) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llEditName = llEditName;
    this.rl = rl;
    this.rlTitle = rlTitle;
    this.vgUsername = vgUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityUserInfoModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityUserInfoModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because attachToRoot is false; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.large_activity_user_info_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityUserInfoModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_head, llEditName and rlTitle are the same R.id constants the user-info binding uses.
      // Each lookup is confined to this rootView's subtree, so a view in the other layout cannot
      // satisfy it.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llEditName;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.vgUsername;
      // As with the other typed lookups, a view carrying this id but of another class throws
      // ClassCastException here instead of reaching the missing-id path.
      CommonEditTextViewGroup vgUsername = ViewBindings.findChildViewById(rootView, id);
      if (vgUsername == null) {
        break missingId;
      }

      return new LargeActivityUserInfoModifyBinding((LinearLayout) rootView, ivHead, llEditName, rl,
          rlTitle, vgUsername);
    }
    // Only reached through a break; id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
