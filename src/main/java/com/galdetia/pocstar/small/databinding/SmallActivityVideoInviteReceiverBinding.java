/*
 * Binds the small_activity_video_invite_receiver layout. inflate creates the view tree and calls
 * bind, which fetches the tv_cancal and tv_confirm TextViews and a marquee name view by id. bind
 * then passes them with the LinearLayout root to the private constructor.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallActivityVideoInviteReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the id tv_cancal; the field is its camel-case form, spelled the same way.
   */
  @NonNull
  public final TextView tvCancal;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AutoFocusMarqueeTextView tvName;

  private SmallActivityVideoInviteReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancal, @NonNull TextView tvConfirm,
      @NonNull AutoFocusMarqueeTextView tvName) {
    this.rootView = rootView;
    this.tvCancal = tvCancal;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityVideoInviteReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityVideoInviteReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, if asked for, is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.small_activity_video_invite_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityVideoInviteReceiverBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null breaks out with id still set to that lookup's id, which the code
    // after the block reports.
    missingId: {
      id = R.id.tv_cancal;
      TextView tvCancal = ViewBindings.findChildViewById(rootView, id);
      if (tvCancal == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoFocusMarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SmallActivityVideoInviteReceiverBinding((LinearLayout) rootView, tvCancal,
          tvConfirm, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tv_name is absent, id equals R.id.tv_name at the break and the message ends
    // with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
