/*
 * Binds the small_activity_video layout, whose root is a RelativeLayout. inflate builds the tree
 * and calls bind, which looks up fifteen views by id in a fixed order: eight ImageViews, a pull
 * and a push stream video view, two Chronometers, a RelativeLayout top bar and two LinearLayout
 * footers. Only when all are found does bind pass them with the root to the private constructor.
 * Callers reach each view through a public final field, and getRoot returns the RelativeLayout
 * itself.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;

import org.PullStreamVideoView;
import org.PushStreamVideoView;

public final class SmallActivityVideoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivOnSwitchCameraClicked;

  @NonNull
  public final ImageView ivVideoFootStopPassBack;

  @NonNull
  public final ImageView ivVideoHungUp;

  @NonNull
  public final ImageView ivVideoInvite;

  @NonNull
  public final ImageView ivVideoMute;

  @NonNull
  public final ImageView ivVideoPassBack;

  @NonNull
  public final ImageView ivVideoRecord;

  @NonNull
  public final PullStreamVideoView pullStreamVideoView;

  @NonNull
  public final PushStreamVideoView pushStreamVideoView;

  /**
   * Declared as Chronometer rather than TextView, so callers get its base and start/stop methods
   * directly.
   */
  @NonNull
  public final Chronometer tvVideoConnectedTime;

  /**
   * A second Chronometer, kept separate from tvVideoConnectedTime; each is bound to its own id.
   */
  @NonNull
  public final Chronometer tvVideoWaitResponse;

  @NonNull
  public final RelativeLayout vgTopBar;

  @NonNull
  public final LinearLayout vgVideoFootChatting;

  @NonNull
  public final LinearLayout vgVideoFootNormal;

  /**
   * Argument order must match the call at the end of bind: eight parameters share the type
   * ImageView, two share Chronometer and two share LinearLayout, so a swap would compile yet wire
   * the wrong views to the fields.
   */
  private SmallActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivOnSwitchCameraClicked, @NonNull ImageView ivVideoFootStopPassBack,
      @NonNull ImageView ivVideoHungUp, @NonNull ImageView ivVideoInvite,
      @NonNull ImageView ivVideoMute, @NonNull ImageView ivVideoPassBack,
      @NonNull ImageView ivVideoRecord, @NonNull PullStreamVideoView pullStreamVideoView,
      @NonNull PushStreamVideoView pushStreamVideoView,
      @NonNull Chronometer tvVideoConnectedTime, @NonNull Chronometer tvVideoWaitResponse,
      @NonNull RelativeLayout vgTopBar, @NonNull LinearLayout vgVideoFootChatting,
      @NonNull LinearLayout vgVideoFootNormal) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivOnSwitchCameraClicked = ivOnSwitchCameraClicked;
    this.ivVideoFootStopPassBack = ivVideoFootStopPassBack;
    this.ivVideoHungUp = ivVideoHungUp;
    this.ivVideoInvite = ivVideoInvite;
    this.ivVideoMute = ivVideoMute;
    this.ivVideoPassBack = ivVideoPassBack;
    this.ivVideoRecord = ivVideoRecord;
    this.pullStreamVideoView = pullStreamVideoView;
    this.pushStreamVideoView = pushStreamVideoView;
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
  public static SmallActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attachToParent adds the view afterwards and then needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.small_activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first id in this
    // order that was not found; later views are not looked up.
    missingId: {
      // Two ids in this layout use underscores, iv_finish and iv_onSwitchCameraClicked, while
      // their fields are camel case; the other ids match their field names exactly.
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

      id = R.id.ivVideoMute;
      ImageView ivVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMute == null) {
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

      id = R.id.pullStreamVideoView;
      // The lookup's result is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException here instead of reaching the null check.
      PullStreamVideoView pullStreamVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pullStreamVideoView == null) {
        break missingId;
      }

      id = R.id.pushStreamVideoView;
      PushStreamVideoView pushStreamVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pushStreamVideoView == null) {
        break missingId;
      }

      id = R.id.tvVideoConnectedTime;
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
      LinearLayout vgVideoFootChatting = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoFootChatting == null) {
        break missingId;
      }

      id = R.id.vgVideoFootNormal;
      LinearLayout vgVideoFootNormal = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoFootNormal == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; a LinearLayout root, as in the
      // other layouts of this package, would throw ClassCastException.
      return new SmallActivityVideoBinding((RelativeLayout) rootView, ivFinish,
          ivOnSwitchCameraClicked, ivVideoFootStopPassBack, ivVideoHungUp, ivVideoInvite,
          ivVideoMute, ivVideoPassBack, ivVideoRecord, pullStreamVideoView, pushStreamVideoView,
          tvVideoConnectedTime, tvVideoWaitResponse, vgTopBar, vgVideoFootChatting,
          vgVideoFootNormal);
    }
    // Example: if ivVideoMute and vgTopBar are both absent, the ivVideoMute check breaks first, so
    // id is R.id.ivVideoMute and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
