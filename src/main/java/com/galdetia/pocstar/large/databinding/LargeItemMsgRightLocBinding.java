/*
 * Binds the views of the large_item_msg_right_loc layout to typed final fields: a resend button,
 * avatar and map images, a progress bar, the message containers and the address, name, time and
 * tip texts. The inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id in a fixed order. It then either builds the holder through the private
 * constructor or throws, naming the first id it could not find. Callers reach the views through
 * the public fields and the whole tree through getRoot.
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

public final class LargeItemMsgRightLocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout llContent;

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

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view; none of the fields can therefore hold null.
   */
  private LargeItemMsgRightLocBinding(@NonNull LinearLayout rootView, @NonNull TextView btnResend,
      @NonNull ImageView ivHead, @NonNull ImageView ivMap, @NonNull LinearLayout llContent,
      @NonNull ProgressBar pbStatus, @NonNull RelativeLayout rlMsg,
      @NonNull TextView tvLocAddress, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.ivHead = ivHead;
    this.ivMap = ivMap;
    this.llContent = llContent;
    this.pbStatus = pbStatus;
    this.rlMsg = rlMsg;
    this.tvLocAddress = tvLocAddress;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgRightLocBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgRightLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and uses parent only so the root's layout params are generated from
    // it; attaching happens by hand below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.large_item_msg_right_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgRightLocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // Example: if btnResend is found but ivHead is not, id equals R.id.ivHead when the block
    // exits, and iv_map through tv_tip are never searched.
    missingId: {
      id = R.id.btnResend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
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

      id = R.id.pbStatus;
      ProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.rlMsg;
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

      return new LargeItemMsgRightLocBinding((LinearLayout) rootView, btnResend, ivHead, ivMap,
          llContent, pbStatus, rlMsg, tvLocAddress, tvName, tvTime, tvTip);
    }
    // Converts the int id into a readable name of the form package:id/entry for the message;
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
