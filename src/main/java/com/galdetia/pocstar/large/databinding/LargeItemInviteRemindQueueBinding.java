/*
 * Gives typed access to the three views of the large_item_invite_remind_queue layout: a role image
 * and two text views. inflate builds the tree from that layout and hands the root to bind. bind
 * resolves ivRole, tvName and tvTime in that order and constructs the binding only when all three
 * exist. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemInviteRemindQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private LargeItemInviteRemindQueueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRole, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivRole = ivRole;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemInviteRemindQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemInviteRemindQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using the parent for layout params.
    // Calling addView with a null parent throws, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.large_item_invite_remind_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemInviteRemindQueueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If ivRole and tvName resolve but tvTime does not, the break exits with id equal to
    // R.id.tvTime, and that resource name goes into the message.
    missingId: {
      id = R.id.ivRole;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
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

      // The cast requires the root to be a LinearLayout. Any other type throws a
      // ClassCastException here even when all three children were found.
      return new LargeItemInviteRemindQueueBinding((LinearLayout) rootView, ivRole, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
