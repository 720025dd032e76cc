/*
 * Gives typed access to the two images of the large_item_msg_image_descripe layout under a
 * RelativeLayout root. inflate builds the tree and passes the root to bind. bind finds iv_image
 * and then iv_play_video, and reuses the root as llItemLayout. A missing child ends in a
 * NullPointerException naming its id instead of a binding.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemMsgImageDescripeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlayVideo;

  /**
   * The same RelativeLayout as rootView, assigned by cast because the child search never returns
   * the root view.
   */
  @NonNull
  public final RelativeLayout llItemLayout;

  private LargeItemMsgImageDescripeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivPlayVideo,
      @NonNull RelativeLayout llItemLayout) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPlayVideo = ivPlayVideo;
    this.llItemLayout = llItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgImageDescripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgImageDescripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the parent only shapes layout params. Attachment follows by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.large_item_msg_image_descripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgImageDescripeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If iv_image resolves but iv_play_video does not, the break leaves id at R.id.iv_play_video
    // and that name goes into the message. A missing iv_image stops the block before iv_play_video
    // is tried.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      RelativeLayout llItemLayout = (RelativeLayout) rootView;

      return new LargeItemMsgImageDescripeBinding((RelativeLayout) rootView, ivImage, ivPlayVideo,
          llItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
