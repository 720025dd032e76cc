/*
 * Binds the nineteen child views of the large_activity_video layout to final fields under a
 * RelativeLayout root. These are a CheckBox, nine ImageViews, a PullStreamVideoView and a
 * PushStreamVideoView, two TextViews, two Chronometers and three layouts. Control flows from
 * either inflate overload into bind, which resolves every id in field-name order and constructs
 * the holder only when each one is present. The first id that cannot be found aborts binding with
 * a NullPointerException naming it, so code holding an instance can use any field without null
 * checks. The instance holds references only and never changes after construction.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

import org.PullStreamVideoView;
import org.PushStreamVideoView;

public final class LargeActivityVideoBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbVideoMute;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivOnSwitchCameraClicked;

  @NonNull
  public final ImageView ivSpeakState;

  @NonNull
  public final ImageView ivVideoFootStopPassBack;

  @NonNull
  public final ImageView ivVideoHungUp;

  @NonNull
  public final ImageView ivVideoInvite;

  @NonNull
  public final ImageView ivVideoPassBack;

  @NonNull
  public final ImageView ivVideoRecord;

  @NonNull
  public final ImageView ivVideoSwitchGroup;

  /**
   * Both stream views are held as their own classes, so callers use them without casting. A view
   * with this id but of another class fails bind with ClassCastException.
   */
  @NonNull
  public final PullStreamVideoView pullStreamVideoView;

  @NonNull
  public final PushStreamVideoView pushStreamVideoView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSpeakName;

  /**
   * Declared as Chronometer despite the tv prefix, so callers get Chronometer's base-time and
   * start/stop methods on it, not just the TextView ones.
   */
  @NonNull
  public final Chronometer tvVideoConnectedTime;

  @NonNull
  public final Chronometer tvVideoWaitResponse;

  @NonNull
  public final RelativeLayout vgTopBar;

  @NonNull
  public final RelativeLayout vgVideoFootChatting;

  @NonNull
  public final LinearLayout vgVideoFootNormal;

  /**
   * Parameter order matches the field order and the order of lookups in bind. The single call in
   * bind passes them positionally, so adding a view means changing all three together.
   */
  private LargeActivityVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbVideoMute, @NonNull ImageView ivFinish,
      @NonNull ImageView ivOnSwitchCameraClicked, @NonNull ImageView ivSpeakState,
      @NonNull ImageView ivVideoFootStopPassBack, @NonNull ImageView ivVideoHungUp,
      @NonNull ImageView ivVideoInvite, @NonNull ImageView ivVideoPassBack,
      @NonNull ImageView ivVideoRecord, @NonNull ImageView ivVideoSwitchGroup,
      @NonNull PullStreamVideoView pullStreamVideoView,
      @NonNull PushStreamVideoView pushStreamVideoView, @NonNull TextView tvGroupName,
      @NonNull TextView tvSpeakName, @NonNull Chronometer tvVideoConnectedTime,
      @NonNull Chronometer tvVideoWaitResponse, @NonNull RelativeLayout vgTopBar,
      @NonNull RelativeLayout vgVideoFootChatting, @NonNull LinearLayout vgVideoFootNormal) {
    this.rootView = rootView;
    this.cbVideoMute = cbVideoMute;
    this.ivFinish = ivFinish;
    this.ivOnSwitchCameraClicked = ivOnSwitchCameraClicked;
    this.ivSpeakState = ivSpeakState;
    this.ivVideoFootStopPassBack = ivVideoFootStopPassBack;
    this.ivVideoHungUp = ivVideoHungUp;
    this.ivVideoInvite = ivVideoInvite;
    this.ivVideoPassBack = ivVideoPassBack;
    this.ivVideoRecord = ivVideoRecord;
    this.ivVideoSwitchGroup = ivVideoSwitchGroup;
    this.pullStreamVideoView = pullStreamVideoView;
    this.pushStreamVideoView = pushStreamVideoView;
    this.tvGroupName = tvGroupName;
    this.tvSpeakName = tvSpeakName;
    this.tvVideoConnectedTime = tvVideoConnectedTime;
    this.tvVideoWaitResponse = tvVideoWaitResponse;
    this.vgTopBar = vgTopBar;
    this.vgVideoFootChatting = vgVideoFootChatting;
    this.vgVideoFootNormal = vgVideoFootNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for the root's layout params; attachToRoot stays false,
    // so the return value is the new root that bind expects.
    View root = inflater.inflate(R.layout.large_activity_video, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cbVideoMute to vgVideoFootNormal, and id is reassigned before each so that
    // a break reports exactly the view that failed. For example, a layout lacking only tvGroupName
    // fails on the thirteenth lookup with that name in the message.
    missingId: {
      id = R.id.cbVideoMute;
      CheckBox cbVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (cbVideoMute == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_onSwitchCameraClicked;
      ImageView ivOnSwitchCameraClicked = ViewBindings.findChildViewById(rootView, id);
      if (ivOnSwitchCameraClicked == null) {
        break missingId;
      }

      id = R.id.ivSpeakState;
      ImageView ivSpeakState = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakState == null) {
        break missingId;
      }

      id = R.id.ivVideoFootStopPassBack;
      ImageView ivVideoFootStopPassBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFootStopPassBack == null) {
        break missingId;
      }

      id = R.id.ivVideoHungUp;
      ImageView ivVideoHungUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoHungUp == null) {
        break missingId;
      }

      id = R.id.ivVideoInvite;
      ImageView ivVideoInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoInvite == null) {
        break missingId;
      }

      id = R.id.ivVideoPassBack;
      ImageView ivVideoPassBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPassBack == null) {
        break missingId;
      }

      id = R.id.ivVideoRecord;
      ImageView ivVideoRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecord == null) {
        break missingId;
      }

      id = R.id.ivVideoSwitchGroup;
      ImageView ivVideoSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSwitchGroup == null) {
        break missingId;
      }

      id = R.id.pullStreamVideoView;
      PullStreamVideoView pullStreamVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pullStreamVideoView == null) {
        break missingId;
      }

      id = R.id.pushStreamVideoView;
      PushStreamVideoView pushStreamVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pushStreamVideoView == null) {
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
      // bind only looks views up; no view state, such as a Chronometer's base time, is touched
      // here.
      Chronometer tvVideoConnectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConnectedTime == null) {
        break missingId;
      }

      id = R.id.tvVideoWaitResponse;
      Chronometer tvVideoWaitResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoWaitResponse == null) {
        break missingId;
      }

      id = R.id.vgTopBar;
      RelativeLayout vgTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vgTopBar == null) {
        break missingId;
      }

      id = R.id.vgVideoFootChatting;
      RelativeLayout vgVideoFootChatting = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoFootChatting == null) {
        break missingId;
      }

      id = R.id.vgVideoFootNormal;
      LinearLayout vgVideoFootNormal = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoFootNormal == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the root cast throws
      // ClassCastException if the given view is not a RelativeLayout.
      return new LargeActivityVideoBinding((RelativeLayout) rootView, cbVideoMute, ivFinish,
          ivOnSwitchCameraClicked, ivSpeakState, ivVideoFootStopPassBack, ivVideoHungUp,
          ivVideoInvite, ivVideoPassBack, ivVideoRecord, ivVideoSwitchGroup, pullStreamVideoView,
          pushStreamVideoView, tvGroupName, tvSpeakName, tvVideoConnectedTime, tvVideoWaitResponse,
          vgTopBar, vgVideoFootChatting, vgVideoFootNormal);
    }
    // getResourceName turns the failed id into its package:id/name form, which concat appends to
    // the message. For example, a missing vgTopBar gives a name ending in id/vgTopBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
