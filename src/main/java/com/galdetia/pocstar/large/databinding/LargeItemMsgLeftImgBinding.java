/*
 * Binds the large_item_msg_left_img layout to ten required child views under a LinearLayout root,
 * including a CardView and a FrameLayout named rlMsg. inflate creates the view tree and passes its
 * root to bind. bind checks the children in declaration order and builds the binding through the
 * private constructor only when every one is present, so no field of a returned instance is null.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemMsgLeftImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMsgNewTip;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final FrameLayout rlMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private LargeItemMsgLeftImgBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
      @NonNull ImageView imgFail, @NonNull ImageView ivHead, @NonNull ImageView ivImg,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llMsgNewTip,
      @NonNull ProgressBar pbStatus, @NonNull FrameLayout rlMsg, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cv = cv;
    this.imgFail = imgFail;
    this.ivHead = ivHead;
    this.ivImg = ivImg;
    this.llContent = llContent;
    this.llMsgNewTip = llMsgNewTip;
    this.pbStatus = pbStatus;
    this.rlMsg = rlMsg;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Returns the root as LinearLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgLeftImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgLeftImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, not the parent, which
    // bind then casts.
    View root = inflater.inflate(R.layout.large_item_msg_left_img, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgLeftImgBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // cv is checked first, so a layout missing cv is reported as cv even if later children are
    // also absent.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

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

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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
      // Assigned as FrameLayout; a view under rlMsg that is not a FrameLayout makes the implicit
      // cast throw ClassCastException before the null check.
      FrameLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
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

      // Needs the root of the bound view to be a LinearLayout for this cast to succeed.
      return new LargeItemMsgLeftImgBinding((LinearLayout) rootView, cv, imgFail, ivHead, ivImg,
          llContent, llMsgNewTip, pbStatus, rlMsg, tvName, tvTime);
    }
    // The break leaves id on the first absent child, whose name is resolved from the view's
    // resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
