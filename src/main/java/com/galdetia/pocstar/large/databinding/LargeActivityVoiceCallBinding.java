/*
 * Binds the large_activity_voice_call layout, a FrameLayout root holding a calling panel with
 * state, time and user name text, mute and speaker check boxes, a hang-up image and an
 * exit-full-screen button. Each inflate overload inflates the layout and hands its root to bind.
 * bind fetches eight views by id in turn, takes the ninth field straight from the root, and throws
 * a NullPointerException naming the first missing id. Construction happens only when every lookup
 * succeeds, so all fields are non-null and fixed.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityVoiceCallBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; both are set from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnExitFullScreen;

  @NonNull
  public final ImageView btnVoiceHungUp;

  @NonNull
  public final CheckBox cbVoiceMute;

  @NonNull
  public final CheckBox cbVoiceSpeaker;

  @NonNull
  public final LinearLayout layoutCalling;

  /**
   * Not a child view: it aliases the root, so changes made through it and through getRoot affect
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView textCallState;

  @NonNull
  public final TextView textCallTime;

  @NonNull
  public final TextView textCallUsername;

  private LargeActivityVoiceCallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnExitFullScreen, @NonNull ImageView btnVoiceHungUp,
      @NonNull CheckBox cbVoiceMute, @NonNull CheckBox cbVoiceSpeaker,
      @NonNull LinearLayout layoutCalling, @NonNull FrameLayout layoutRoot,
      @NonNull TextView textCallState, @NonNull TextView textCallTime,
      @NonNull TextView textCallUsername) {
    this.rootView = rootView;
    this.btnExitFullScreen = btnExitFullScreen;
    this.btnVoiceHungUp = btnVoiceHungUp;
    this.cbVoiceMute = cbVoiceMute;
    this.cbVoiceSpeaker = cbVoiceSpeaker;
    this.layoutCalling = layoutCalling;
    this.layoutRoot = layoutRoot;
    this.textCallState = textCallState;
    this.textCallTime = textCallTime;
    this.textCallUsername = textCallUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout's root is returned; the parent, if any, only
    // supplies layout params until addView attaches the root below, which throws a
    // NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.large_activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVoiceCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups go in this order, so with btn_exit_full_screen and text_call_time both missing,
      // the error names btn_exit_full_screen.
      id = R.id.btn_exit_full_screen;
      ImageButton btnExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFullScreen == null) {
        break missingId;
      }

      id = R.id.btnVoiceHungUp;
      ImageView btnVoiceHungUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceHungUp == null) {
        break missingId;
      }

      id = R.id.cbVoiceMute;
      CheckBox cbVoiceMute = ViewBindings.findChildViewById(rootView, id);
      if (cbVoiceMute == null) {
        break missingId;
      }

      id = R.id.cbVoiceSpeaker;
      CheckBox cbVoiceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (cbVoiceSpeaker == null) {
        break missingId;
      }

      id = R.id.layout_calling;
      LinearLayout layoutCalling = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalling == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because a descendant search would not return the
      // root itself; this cast comes after five lookups, so a root of the wrong type throws a
      // ClassCastException here before the three text views are checked.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.text_call_state;
      TextView textCallState = ViewBindings.findChildViewById(rootView, id);
      if (textCallState == null) {
        break missingId;
      }

      id = R.id.text_call_time;
      TextView textCallTime = ViewBindings.findChildViewById(rootView, id);
      if (textCallTime == null) {
        break missingId;
      }

      id = R.id.text_call_username;
      TextView textCallUsername = ViewBindings.findChildViewById(rootView, id);
      if (textCallUsername == null) {
        break missingId;
      }

      // Casts the root a second time, to the same type already checked for layoutRoot.
      return new LargeActivityVoiceCallBinding((FrameLayout) rootView, btnExitFullScreen,
          btnVoiceHungUp, cbVoiceMute, cbVoiceSpeaker, layoutCalling, layoutRoot, textCallState,
          textCallTime, textCallUsername);
    }
    // id holds the last id tried, so a missing text_call_username yields a message ending in
    // id/text_call_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
