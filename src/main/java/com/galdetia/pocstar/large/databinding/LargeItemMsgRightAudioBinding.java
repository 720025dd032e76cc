/*
 * Gives typed references to the eight child views of one inflated message layout. Both inflate
 * methods end in bind, which a caller holding an already inflated root may also call directly.
 * Bind resolves each child by id in a fixed order and then calls the private constructor. A
 * missing child makes bind throw instead of returning a partial object.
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

/**
 * Holds the views of the large_item_msg_right_audio layout. Fields are set once and are never null,
 * since bind refuses to construct with a view missing.
 */
public final class LargeItemMsgRightAudioBinding implements ViewBinding {
  /**
   * Bind casts the incoming view to LinearLayout, so a root of another type throws
   * ClassCastException there even when all children exist.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final ImageView ivAudioSound;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvMsgLength;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind after all eight lookups succeed; it stores the views
   * as given and checks nothing.
   */
  private LargeItemMsgRightAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView btnResend,
      @NonNull ImageView ivAudioSound, @NonNull LinearLayout llContent,
      @NonNull ProgressBar pbStatus, @NonNull TextView tvAudioDuration,
      @NonNull TextView tvMsgLength, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.ivAudioSound = ivAudioSound;
    this.llContent = llContent;
    this.pbStatus = pbStatus;
    this.tvAudioDuration = tvAudioDuration;
    this.tvMsgLength = tvMsgLength;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgRightAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgRightAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true the inflater returns the
    // parent instead of the layout root that bind needs. The parent is still passed so that layout
    // params are built for it.
    View root = inflater.inflate(R.layout.large_item_msg_right_audio, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgRightAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnResend;
      // findChildViewById searches the root's descendants, not the root itself. The lookups run in
      // this fixed order, so if several views are absent only the first one, here btnResend, is
      // reported.
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.ivAudioSound;
      ImageView ivAudioSound = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSound == null) {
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

      return new LargeItemMsgRightAudioBinding((LinearLayout) rootView, btnResend, ivAudioSound,
          llContent, pbStatus, tvAudioDuration, tvMsgLength, tvName, tvTime);
    }
    // getResourceName returns the package:type/entry form, so a missing tvTime yields a message
    // ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
