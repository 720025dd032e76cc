/*
 * Binds the large_item_msg_session layout, a LinearLayout list row with a choose mark, icon inside
 * a frame, a MsgView badge and group name, size and last-time texts, to typed fields. The inflate
 * overloads create the tree and call bind. bind searches seven children by id in order and throws
 * with the first missing one's resource name. On success it builds the holder, where the row
 * container is the root view itself.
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

public final class LargeItemMsgSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MsgView msgTip;

  @NonNull
  public final FrameLayout rlIcon;

  /**
   * Same object as rootView: bind assigns the root to both fields, so changes made through rlItem
   * apply to getRoot too.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupSize;

  @NonNull
  public final TextView tvLastTime;

  /**
   * Private; bind passes the same root view twice, once as rootView and once as rlItem.
   */
  private LargeItemMsgSessionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose,
      @NonNull ImageView ivIcon, @NonNull MsgView msgTip, @NonNull FrameLayout rlIcon,
      @NonNull LinearLayout rlItem, @NonNull TextView tvGroupName, @NonNull TextView tvGroupSize,
      @NonNull TextView tvLastTime) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.msgTip = msgTip;
    this.rlIcon = rlIcon;
    this.rlItem = rlItem;
    this.tvGroupName = tvGroupName;
    this.tvGroupSize = tvGroupSize;
    this.tvLastTime = tvLastTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the root is added by
    // hand, and a null parent would then throw at addView.
    View root = inflater.inflate(R.layout.large_item_msg_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id set to the failing lookup's id. Example: if msg_tip is missing, ivChoose
    // and iv_icon are found first and the error names msg_tip.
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

      // The row container is the root itself, so no lookup is done and id is not updated. The cast
      // runs before the later lookups, so a non-LinearLayout root throws a ClassCastException even
      // when tv_group_name is missing.
      LinearLayout rlItem = (LinearLayout) rootView;

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_size;
      TextView tvGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSize == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      return new LargeItemMsgSessionBinding((LinearLayout) rootView, ivChoose, ivIcon, msgTip,
          rlIcon, rlItem, tvGroupName, tvGroupSize, tvLastTime);
    }
    // Reached only through a break; the resource name in the message comes from the id of the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
