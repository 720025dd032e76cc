/*
 * Binds the large_item_msg_right_txt layout, a LinearLayout row with a resend button, avatar,
 * progress bar, message containers, an emoji-capable message text, an expand text and name and
 * time texts, to typed fields. Both inflate overloads end in bind, which checks nine required
 * children in a fixed order. If all are present it builds the holder; otherwise it throws with the
 * resource name of the first one missing. getRoot returns the LinearLayout that bind was given.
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

public final class LargeItemMsgRightTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final RelativeLayout rlMsg;

  /**
   * findChildViewById is generic and the result is assigned to EmojiTextView, so the layout must
   * declare that type at tv_chat_msg; a plain TextView there gives a ClassCastException rather
   * than a missing-view error.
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
   * Reached only from bind, once all nine views have been found.
   */
  private LargeItemMsgRightTxtBinding(@NonNull LinearLayout rootView, @NonNull TextView btnResend,
      @NonNull ImageView ivHead, @NonNull LinearLayout llContent, @NonNull ProgressBar pbStatus,
      @NonNull RelativeLayout rlMsg, @NonNull EmojiTextView tvChatMsg,
      @NonNull TextView tvChatMsgExpand, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.ivHead = ivHead;
    this.llContent = llContent;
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
  public static LargeItemMsgRightTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params. With
    // attachToParent true the root is then added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.large_item_msg_right_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgRightTxtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block acts as a shared exit: any null lookup breaks out with id still set to
    // the view just searched. Example: if tv_chat_msg is absent, the five earlier views are found
    // first, and the error names tv_chat_msg even when tvTime is missing too.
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

      return new LargeItemMsgRightTxtBinding((LinearLayout) rootView, btnResend, ivHead, llContent,
          pbStatus, rlMsg, tvChatMsg, tvChatMsgExpand, tvName, tvTime);
    }
    // Runs only after a break, because a successful pass returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
