/*
 * Binds the large_item_msg_right_video layout to typed fields. The layout is a LinearLayout row
 * with a resend button, a card holding a thumbnail, play icon and duration text, plus avatar,
 * progress bar, message frame and name and time texts. inflate builds the tree and hands it to
 * bind. bind finds eleven required children one by one and stops at the first null. A complete set
 * goes to the private constructor. A missing one becomes a NullPointerException that carries the
 * view's resource name.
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

public final class LargeItemMsgRightVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnResend;

  /**
   * Declared as CardView, so the layout must use that class at id cv or the typed assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivBtnPlay;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbStatus;

  /**
   * Unlike the location and text rows, rlMsg here is a FrameLayout; code that treats rlMsg the
   * same across these rows must use a common supertype such as ViewGroup.
   */
  @NonNull
  public final FrameLayout rlMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Called only from bind; the root passed in is the same view that bind searched.
   */
  private LargeItemMsgRightVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnResend,
      @NonNull CardView cv, @NonNull ImageView ivBtnPlay, @NonNull ImageView ivHead,
      @NonNull ImageView ivImg, @NonNull LinearLayout llContent, @NonNull ProgressBar pbStatus,
      @NonNull FrameLayout rlMsg, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.cv = cv;
    this.ivBtnPlay = ivBtnPlay;
    this.ivHead = ivHead;
    this.ivImg = ivImg;
    this.llContent = llContent;
    this.pbStatus = pbStatus;
    this.rlMsg = rlMsg;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgRightVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgRightVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. If
    // attachToParent is true, parent is added to manually and must not be null.
    View root = inflater.inflate(R.layout.large_item_msg_right_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgRightVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order that decides which id the error reports. Example: with both
    // iv_btn_play and tv_video_time absent, id stops at R.id.iv_btn_play, the third lookup, and
    // tv_video_time is never searched.
    missingId: {
      id = R.id.btnResend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_btn_play;
      ImageView ivBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnPlay == null) {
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

      id = R.id.pbStatus;
      ProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.rlMsg;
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

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when all eleven views exist; a root of another type
      // fails here with a ClassCastException.
      return new LargeItemMsgRightVideoBinding((LinearLayout) rootView, btnResend, cv, ivBtnPlay,
          ivHead, ivImg, llContent, pbStatus, rlMsg, tvName, tvTime, tvVideoTime);
    }
    // id still holds the id of the failed lookup; getResourceName gives its package:id/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
