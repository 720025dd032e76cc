/*
 * Wraps the view tree of the large_activity_video_received_invite layout and holds typed
 * references to five of its descendant views. A caller gets an instance either through an inflate
 * overload, which inflates the layout and hands its root to bind, or by calling bind on a root it
 * already has. bind looks up every view by id and throws a NullPointerException naming the first
 * id it cannot find. The private constructor runs only after every lookup succeeds, so each public
 * field is non-null and never reassigned.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityVideoReceivedInviteBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ScrollView dialogContentSv;

  @NonNull
  public final ImageView sureButton;

  @NonNull
  public final ImageView titleTipsImg;

  @NonNull
  public final TextView tvUser;

  private LargeActivityVideoReceivedInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ScrollView dialogContentSv,
      @NonNull ImageView sureButton, @NonNull ImageView titleTipsImg, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dialogContentSv = dialogContentSv;
    this.sureButton = sureButton;
    this.titleTipsImg = titleTipsImg;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVideoReceivedInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVideoReceivedInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so that inflate returns the layout's root rather
    // than the parent, while a non-null parent still supplies layout params; attaching is done by
    // hand below, and a true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.large_activity_video_received_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVideoReceivedInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, so if cancel_button and sure_button are both absent, the error
      // names cancel_button.
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_content_sv;
      ScrollView dialogContentSv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentSv == null) {
        break missingId;
      }

      id = R.id.sure_button;
      ImageView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.title_tips_img;
      ImageView titleTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (titleTipsImg == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, and it is
      // reached only after all five lookups succeed.
      return new LargeActivityVideoReceivedInviteBinding((RelativeLayout) rootView, cancelButton,
          dialogContentSv, sureButton, titleTipsImg, tvUser);
    }
    // getResourceName gives a package:type/entry string, so a missing tvUser yields a message
    // ending in id/tvUser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
