/*
 * Binds the recorder home item layout, a RelativeLayout root with an icon, a MsgView tip and a
 * title text view. The inflate overloads create the layout and delegate to bind. bind checks each
 * child by ID in declaration order and throws on the first one missing, so callers get either a
 * complete binding or an exception.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MsgView;
import com.galdetia.pocstar.large.R;

/**
 * 记录仪首页 item
 */
public final class LargeItemRecorderHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MsgView msgTip;

  @NonNull
  public final TextView tvTitle;

  private LargeItemRecorderHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull MsgView msgTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.msgTip = msgTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemRecorderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemRecorderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_recorder_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. The inflater was told not to attach, so this is the only place
      // the root joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemRecorderHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.msg_tip;
      // If the view at msg_tip is of another type, assigning it here throws ClassCastException.
      MsgView msgTip = ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new LargeItemRecorderHomeBinding((RelativeLayout) rootView, ivIcon, msgTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
