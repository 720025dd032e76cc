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

import com.galdetia.pocstar.large.R;

/**
 * Binds the large_activity_voice_received_invite layout, a RelativeLayout root with two image
 * buttons and two text views. The inflate overloads inflate the layout and pass its root to bind,
 * which resolves each view by id in turn and throws a NullPointerException naming the first id not
 * found. Only a full set of views reaches the private constructor, so every field is non-null and
 * final.
 */
public final class LargeActivityVoiceReceivedInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView sureButton;

  @NonNull
  public final TextView tvContent;

  /**
   * Found by R.id.tv_user, not the R.id.tvUser used by the video invite binding, so the two
   * layouts name this view differently.
   */
  @NonNull
  public final TextView tvUser;

  private LargeActivityVoiceReceivedInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView sureButton, @NonNull TextView tvContent,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.tvContent = tvContent;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVoiceReceivedInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVoiceReceivedInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's root; the optional parent only
    // supplies layout params until addView attaches the root, and a true flag with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.large_activity_voice_received_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVoiceReceivedInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked in this order; if cancel_button and tv_content are both missing, the message names
      // cancel_button.
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.sure_button;
      ImageView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here, after all four views
      // are found.
      return new LargeActivityVoiceReceivedInviteBinding((RelativeLayout) rootView, cancelButton,
          sureButton, tvContent, tvUser);
    }
    // getResourceName turns the stored id into a full name, so a missing tv_content yields a
    // message ending in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
