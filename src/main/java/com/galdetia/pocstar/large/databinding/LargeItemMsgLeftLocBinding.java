/*
 * Binds the large_item_msg_left_loc layout to public final fields: a LinearLayout root with eleven
 * required children, including an ImageView named ivMap and a RelativeLayout named rlMsg. The two
 * inflate overloads create the view tree and delegate to bind. bind walks the children in a fixed
 * order and breaks to an error path at the first missing id. Otherwise it passes all of them to
 * the private constructor, so every returned binding holds non-null views.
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

public final class LargeItemMsgLeftLocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMsgNewTip;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final TextView tvLocAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  private LargeItemMsgLeftLocBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFail,
      @NonNull ImageView ivHead, @NonNull ImageView ivMap, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMsgNewTip, @NonNull ProgressBar pbStatus,
      @NonNull RelativeLayout rlMsg, @NonNull TextView tvLocAddress, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgFail = imgFail;
    this.ivHead = ivHead;
    this.ivMap = ivMap;
    this.llContent = llContent;
    this.llMsgNewTip = llMsgNewTip;
    this.pbStatus = pbStatus;
    this.rlMsg = rlMsg;
    this.tvLocAddress = tvLocAddress;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  /**
   * Narrows the interface's View return type to the LinearLayout kept by the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgLeftLocBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgLeftLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root; with true
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.large_item_msg_left_loc, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgLeftLocBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // tv_tip is looked up last, so it is reported only when all ten earlier children are present;
    // a root lacking both iv_map and tv_tip reports iv_map.
    missingId: {
      id = R.id.imgFail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMsgNewTip;
      LinearLayout llMsgNewTip = ViewBindings.findChildViewById(rootView, id);
      if (llMsgNewTip == null) {
        break missingId;
      }

      id = R.id.pbStatus;
      ProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.rlMsg;
      // The lookup is cast to RelativeLayout for rlMsg, so a differently typed view with this id
      // throws ClassCastException instead of reaching the null check.
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.tv_loc_address;
      TextView tvLocAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view's root is not a LinearLayout.
      return new LargeItemMsgLeftLocBinding((LinearLayout) rootView, imgFail, ivHead, ivMap,
          llContent, llMsgNewTip, pbStatus, rlMsg, tvLocAddress, tvName, tvTime, tvTip);
    }
    // getResourceName turns the failing id into package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
