package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

import org.PullStreamVideoView;

/**
 * Binds the large_activity_video_streaming layout, whose RelativeLayout root holds a
 * PullStreamVideoView, a top bar with back and group-switch controls, hang-up and speaking-state
 * images, name labels and a Chronometer. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up the nine views one by one in declaration order and stops at the
 * first one not found, throwing a NullPointerException that names its id. Only a full set of
 * lookups reaches the private constructor, so each field holds a non-null view fixed for the
 * object's life.
 */
public final class LargeActivityVideoStreamingBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from vgTopBar, which is a RelativeLayout found under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHangup;

  @NonNull
  public final ImageView ivSpeakState;

  @NonNull
  public final ImageView ivVideoSwitchGroup;

  @NonNull
  public final PullStreamVideoView pullStreamVideoView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSpeakName;

  /**
   * Declared as a Chronometer, not a TextView, so the view under tvVideoConnectedTime must be a
   * Chronometer or its lookup fails with a ClassCastException.
   */
  @NonNull
  public final Chronometer tvVideoConnectedTime;

  @NonNull
  public final RelativeLayout vgTopBar;

  private LargeActivityVideoStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgHangup, @NonNull ImageView ivSpeakState,
      @NonNull ImageView ivVideoSwitchGroup, @NonNull PullStreamVideoView pullStreamVideoView,
      @NonNull TextView tvGroupName, @NonNull TextView tvSpeakName,
      @NonNull Chronometer tvVideoConnectedTime, @NonNull RelativeLayout vgTopBar) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgHangup = imgHangup;
    this.ivSpeakState = ivSpeakState;
    this.ivVideoSwitchGroup = ivVideoSwitchGroup;
    this.pullStreamVideoView = pullStreamVideoView;
    this.tvGroupName = tvGroupName;
    this.tvSpeakName = tvSpeakName;
    this.tvVideoConnectedTime = tvVideoConnectedTime;
    this.vgTopBar = vgTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVideoStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVideoStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller wants attaching, so the layout's root, not
    // the parent, is what bind sees; addView then attaches it, and a true flag with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.large_activity_video_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVideoStreamingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with imgBack and vgTopBar both
      // absent, the message names imgBack.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHangup;
      ImageView imgHangup = ViewBindings.findChildViewById(rootView, id);
      if (imgHangup == null) {
        break missingId;
      }

      id = R.id.ivSpeakState;
      ImageView ivSpeakState = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakState == null) {
        break missingId;
      }

      id = R.id.ivVideoSwitchGroup;
      ImageView ivVideoSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSwitchGroup == null) {
        break missingId;
      }

      id = R.id.pullStreamVideoView;
      // PullStreamVideoView is matched only by id and type here; this class calls no methods on
      // it.
      PullStreamVideoView pullStreamVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pullStreamVideoView == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvSpeakName;
      TextView tvSpeakName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakName == null) {
        break missingId;
      }

      id = R.id.tvVideoConnectedTime;
      Chronometer tvVideoConnectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConnectedTime == null) {
        break missingId;
      }

      // Looked up among the root's descendants like the others, so it is a separate bar inside the
      // root rather than the root itself.
      id = R.id.vgTopBar;
      RelativeLayout vgTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vgTopBar == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, checked only once all
      // nine views are found.
      return new LargeActivityVideoStreamingBinding((RelativeLayout) rootView, imgBack, imgHangup,
          ivSpeakState, ivVideoSwitchGroup, pullStreamVideoView, tvGroupName, tvSpeakName,
          tvVideoConnectedTime, vgTopBar);
    }
    // id still holds the failed lookup's value, so the message gives its full resource name, such
    // as one ending in id/tvSpeakName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
