package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Binds the large_activity_voice_call_invite_remind layout, a LinearLayout root containing an info
 * block and three text views for user name, queueing and refusing. The inflate overloads inflate
 * the layout and hand the root to bind. bind finds the four children by id in a set order,
 * throwing a NullPointerException that names the first one absent, and only then builds the
 * object, so every field is non-null and final.
 */
public final class LargeActivityVoiceCallInviteRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, found by id; not the root itself.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvQueue;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvUsername;

  private LargeActivityVoiceCallInviteRemindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInfo, @NonNull TextView tvQueue, @NonNull TextView tvRefuse,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvQueue = tvQueue;
    this.tvRefuse = tvRefuse;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVoiceCallInviteRemindBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVoiceCallInviteRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind gets the layout's own root; a parent still supplies
    // layout params, and addView attaches the root below, throwing a NullPointerException if
    // attaching is asked with a null parent.
    View root = inflater.inflate(R.layout.large_activity_voice_call_invite_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVoiceCallInviteRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // llInfo is looked up first, so when it and tvUsername are both missing, the error reports
      // llInfo.
      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvQueue;
      TextView tvQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvQueue == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all four
      // lookups pass.
      return new LargeActivityVoiceCallInviteRemindBinding((LinearLayout) rootView, llInfo, tvQueue,
          tvRefuse, tvUsername);
    }
    // Builds the message from the id of the failed lookup, for example one ending in id/tvRefuse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
