/*
 * Gives typed access to the nine child views of one inflated text-message item built from
 * R.layout.large_item_msg_left_txt. inflate builds the tree and hands its root to bind. bind looks
 * up each id in turn, throws on the first one missing, and otherwise passes all nine views to the
 * private constructor.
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
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Holds the views of the large_item_msg_left_txt layout. Fields are set once and are never null,
 * since bind refuses to construct with a view missing.
 */
public final class LargeItemMsgLeftTxtBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts its argument to LinearLayout, so the item layout's
   * top-level element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMsgNewTip;

  @NonNull
  public final ProgressBar pbStatus;

  /**
   * Typed RelativeLayout here, while the video item binding types its rlMsg as FrameLayout. Code
   * shared by both item kinds has to hold this view as a common supertype such as ViewGroup.
   */
  @NonNull
  public final RelativeLayout rlMsg;

  /**
   * Declared as androidx.emoji's EmojiTextView rather than TextView. The view under
   * R.id.tv_chat_msg must be that class or a subclass, or bind's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final EmojiTextView tvChatMsg;

  @NonNull
  public final TextView tvChatMsgExpand;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and reached only from bind. Its parameter order must match bind's argument list, where
   * adjacent TextView arguments could be swapped without a compile error.
   */
  private LargeItemMsgLeftTxtBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFail,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llMsgNewTip,
      @NonNull ProgressBar pbStatus, @NonNull RelativeLayout rlMsg,
      @NonNull EmojiTextView tvChatMsg, @NonNull TextView tvChatMsgExpand, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgFail = imgFail;
    this.llContent = llContent;
    this.llMsgNewTip = llMsgNewTip;
    this.pbStatus = pbStatus;
    this.rlMsg = rlMsg;
    this.tvChatMsg = tvChatMsg;
    this.tvChatMsgExpand = tvChatMsgExpand;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgLeftTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgLeftTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself, so root is always the item's
    // LinearLayout. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.large_item_msg_left_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgLeftTxtBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in the order shown, so when both tvName and tvTime are missing only tvName is
    // reported.
    missingId: {
      id = R.id.imgFail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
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
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      // The two chat-message views use snake_case ids, tv_chat_msg and tv_chat_msg_expand, while
      // every other id in this item is camelCase like its field.
      id = R.id.tv_chat_msg;
      EmojiTextView tvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsg == null) {
        break missingId;
      }

      id = R.id.tv_chat_msg_expand;
      TextView tvChatMsgExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsgExpand == null) {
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

      return new LargeItemMsgLeftTxtBinding((LinearLayout) rootView, imgFail, llContent,
          llMsgNewTip, pbStatus, rlMsg, tvChatMsg, tvChatMsgExpand, tvName, tvTime);
    }
    // Builds the message from the failing id's resource name. For example, it ends in id/pbStatus
    // when imgFail, llContent and llMsgNewTip were found but pbStatus was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
