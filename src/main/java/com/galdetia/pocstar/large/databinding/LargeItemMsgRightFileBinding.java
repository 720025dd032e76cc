/*
 * Gives typed references to the eight child views of one inflated layout. Callers either inflate
 * through one of the two inflate methods or pass an existing root to bind. Every path ends in
 * bind, which looks up each child by id and only then constructs the object. Any missing child
 * aborts with an exception naming its id.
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
 * Holds the views of the large_item_msg_right_file layout. Fields are set once and are never null,
 * since bind refuses to construct with a view missing.
 */
public final class LargeItemMsgRightFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ProgressBar pbStatus;

  /**
   * Typed as LinearLayout here, but the img layout's binding holds a view with the same rlMsg id
   * as a FrameLayout, so code shared between the two cannot rely on one type.
   */
  @NonNull
  public final LinearLayout rlMsg;

  /**
   * Bound from the XML id tv_file_name, and tvFileSize likewise from tv_file_size. The field names
   * are the camel-case forms, so searching the layout for tvFileName finds nothing.
   */
  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private LargeItemMsgRightFileBinding(@NonNull LinearLayout rootView, @NonNull TextView btnResend,
      @NonNull ImageView ivImg, @NonNull ProgressBar pbStatus, @NonNull LinearLayout rlMsg,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.ivImg = ivImg;
    this.pbStatus = pbStatus;
    this.rlMsg = rlMsg;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgRightFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgRightFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root rather than the parent;
    // attaching, if asked for, happens next through addView.
    View root = inflater.inflate(R.layout.large_item_msg_right_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgRightFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnResend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.pbStatus;
      ProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.rlMsg;
      LinearLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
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

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException here after all lookups have passed.
      return new LargeItemMsgRightFileBinding((LinearLayout) rootView, btnResend, ivImg, pbStatus,
          rlMsg, tvFileName, tvFileSize, tvName, tvTime);
    }
    // id still holds the last value assigned before the break, which is the id of the failed
    // lookup, so each id must be set before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
