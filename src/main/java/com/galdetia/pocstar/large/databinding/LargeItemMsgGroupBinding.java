/*
 * Gives typed access to the views of the large_item_msg_group layout, including a MsgView and a
 * FrameLayout inside a LinearLayout root. Both inflate overloads route the inflated root into
 * bind. bind resolves six children in declaration order and takes rlItem from the root itself.
 * Construction succeeds only when every lookup does; otherwise bind throws with the resource name
 * of the first id not found.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MsgView;
import com.galdetia.pocstar.large.R;

public final class LargeItemMsgGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MsgView msgTip;

  /**
   * Typed as FrameLayout. The lookup result is assigned to that type, so a view of another class
   * under rl_icon would throw a ClassCastException in bind rather than a missing-view error.
   */
  @NonNull
  public final FrameLayout rlIcon;

  /**
   * The same object as rootView, obtained by casting the root in bind rather than by child lookup.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLastTime;

  private LargeItemMsgGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose,
      @NonNull ImageView ivIcon, @NonNull MsgView msgTip, @NonNull FrameLayout rlIcon,
      @NonNull LinearLayout rlItem, @NonNull TextView tvGroupName, @NonNull TextView tvLastTime) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.msgTip = msgTip;
    this.rlIcon = rlIcon;
    this.rlItem = rlItem;
    this.tvGroupName = tvGroupName;
    this.tvLastTime = tvLastTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below with addView, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.large_item_msg_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for the error report. For example, with ivChoose, iv_icon and msg_tip present
    // but rl_icon absent, id stays at R.id.rl_icon, and the two text views are never searched.
    missingId: {
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.msg_tip;
      MsgView msgTip = ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      FrameLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      LinearLayout rlItem = (LinearLayout) rootView;

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      // All six children are non-null here. The cast means a non-LinearLayout root throws even at
      // this point.
      return new LargeItemMsgGroupBinding((LinearLayout) rootView, ivChoose, ivIcon, msgTip, rlIcon,
          rlItem, tvGroupName, tvLastTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
