/*
 * Binds the large_item_msg_img_choose_preview layout to typed references for its four required
 * children under a RelativeLayout root. Both inflate overloads end in bind, which resolves every
 * child by id before calling the private constructor, so a built instance never holds a null view.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galdetia.pocstar.large.R;

public final class LargeItemMsgImgChoosePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView img;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final RelativeLayout rlVideoView;

  @NonNull
  public final VideoView videoView;

  private LargeItemMsgImgChoosePreviewBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView img,
      @NonNull ImageView ivPlayVideo, @NonNull RelativeLayout rlVideoView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.img = img;
    this.ivPlayVideo = ivPlayVideo;
    this.rlVideoView = rlVideoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMsgImgChoosePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are ignored and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMsgImgChoosePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.large_item_msg_img_choose_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMsgImgChoosePreviewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.img;
      // The result is cast to PhotoView on assignment, so a view with this id but another type
      // throws ClassCastException rather than breaking out.
      PhotoView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.rlVideoView;
      RelativeLayout rlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a RelativeLayout, else the cast throws.
      return new LargeItemMsgImgChoosePreviewBinding((RelativeLayout) rootView, img, ivPlayVideo,
          rlVideoView, videoView);
    }
    // id still holds the lookup that failed: if img is found but iv_play_video is not, the message
    // names R.id.iv_play_video as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
