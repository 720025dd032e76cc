/*
 * Binds the large_item_msg_left_audio layout, a LinearLayout root holding eleven required child
 * views, to public final fields. Inflation goes through the three-argument inflate, which inflates
 * detached, optionally adds the root to the parent, then calls bind. bind looks up the children in
 * a fixed order and constructs the binding only after every one is found. The constructor is
 * private, so instances come only from bind and every field is non-null.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemMsgLeftAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ImageView ivAudioSound;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMsgNewTip;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final LinearLayout rlMsg;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvMsgLength;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private LargeItemMsgLeftAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFail,
      @NonNull ImageView ivAudioSound, @NonNull ImageView ivHead, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMsgNewTip, @NonNull ProgressBar pbStatus,
      @NonNull LinearLayout rlMsg, @NonNull TextView tvAudioDuration,
      @NonNull TextView tvMsgLength, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgFail = imgFail;
    this.ivAudioSound = ivAudioSound;
    this.ivHead = ivHead;
    this.llContent = llContent;
    this.llMsgNewTip = llMsgNewTip;
    this.pbStatus = pbStatus;
    this.rlMsg = rlMsg;
    this.tvAudioDuration = tvAudioDuration;
    this.tvMsgLength = tvMsgLength;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Returns the LinearLayout that bind received, typed narrower than the View the interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgLeftAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgLeftAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent from attaching the root; parent, when given, only
    // provides layout params for it.
    View root = inflater.inflate(R.layout.large_item_msg_left_audio, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgLeftAudioBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // The lookup order decides which id is reported when several are missing: with both ivHead and
    // tvTime absent, the break at ivHead fires first and tvTime is never checked.
    missingId: {
      id = R.id.imgFail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.ivAudioSound;
      ImageView ivAudioSound = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSound == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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
      // rlMsg is a LinearLayout in this layout; the generic lookup is cast to that type, so a view
      // of a different class under this id throws ClassCastException.
      LinearLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.tvAudioDuration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tvMsgLength;
      TextView tvMsgLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLength == null) {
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

      // The root must itself be a LinearLayout or this cast throws.
      return new LargeItemMsgLeftAudioBinding((LinearLayout) rootView, imgFail, ivAudioSound,
          ivHead, llContent, llMsgNewTip, pbStatus, rlMsg, tvAudioDuration, tvMsgLength, tvName,
          tvTime);
    }
    // getResourceName gives the package:type/entry form of the id left by the last lookup before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
