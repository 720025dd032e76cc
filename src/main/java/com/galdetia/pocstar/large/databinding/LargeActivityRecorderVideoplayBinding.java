/*
 * Binds the large_activity_recorder_videoplay layout, whose root is a FrameLayout rather than the
 * LinearLayout of the other bindings here. inflate produces the tree, and bind resolves eight
 * child views in a fixed order: three ImageViews, two LinearLayouts, a SeekBar, a TextView and a
 * VideoView. It stops at the first absent view with a NullPointerException carrying its resource
 * name. Otherwise the views land in public final fields for callers to use.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderVideoplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFastforward;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView video;

  /**
   * Private; bind is the only caller and passes the views in field order.
   */
  private LargeActivityRecorderVideoplayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFastforward, @NonNull ImageView ivPlay, @NonNull ImageView ivRewind,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout llVideo, @NonNull SeekBar sbProgress,
      @NonNull TextView tvTime, @NonNull VideoView video) {
    this.rootView = rootView;
    this.ivFastforward = ivFastforward;
    this.ivPlay = ivPlay;
    this.ivRewind = ivRewind;
    this.llMenu = llMenu;
    this.llVideo = llVideo;
    this.sbProgress = sbProgress;
    this.tvTime = tvTime;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityRecorderVideoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityRecorderVideoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only through
    // addView, which needs parent to be non-null when attachToParent is true; if bind then throws,
    // the root stays in the parent.
    View root = inflater.inflate(R.layout.large_activity_recorder_videoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityRecorderVideoplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so with iv_fastforward and video both absent, the message names
      // iv_fastforward and video is never searched.
      id = R.id.iv_fastforward;
      ImageView ivFastforward = ViewBindings.findChildViewById(rootView, id);
      if (ivFastforward == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_rewind;
      ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      // This is the same R.id.sb_progress as the voice settings binding; lookups stay under this
      // root, so the shared id does not matter.
      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Casts to FrameLayout, so bind fails with ClassCastException if handed a root of another
      // type.
      return new LargeActivityRecorderVideoplayBinding((FrameLayout) rootView, ivFastforward,
          ivPlay, ivRewind, llMenu, llVideo, sbProgress, tvTime, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
