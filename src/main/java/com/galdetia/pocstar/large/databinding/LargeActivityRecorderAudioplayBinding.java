/*
 * Binds the audio playback layout: a FrameLayout root with four ImageViews, two LinearLayouts, a
 * SeekBar and a TextView. Callers either inflate through one of the overloads or bind an existing
 * root. bind looks up the eight children in field order and returns a binding only when every one
 * is present. Otherwise it throws, naming the first missing ID.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderAudioplayBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivAudioBg;

  public final ImageView ivFastforward;

  public final ImageView ivPlay;

  public final ImageView ivRewind;

  public final LinearLayout llAudio;

  public final LinearLayout llMenu;

  public final SeekBar sbProgress;

  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, after every reference has passed its null
   * check.
   */
  private LargeActivityRecorderAudioplayBinding(FrameLayout rootView, ImageView ivAudioBg,
      ImageView ivFastforward, ImageView ivPlay, ImageView ivRewind, LinearLayout llAudio,
      LinearLayout llMenu, SeekBar sbProgress, TextView tvTime) {
    this.rootView = rootView;
    this.ivAudioBg = ivAudioBg;
    this.ivFastforward = ivFastforward;
    this.ivPlay = ivPlay;
    this.ivRewind = ivRewind;
    this.llAudio = llAudio;
    this.llMenu = llMenu;
    this.sbProgress = sbProgress;
    this.tvTime = tvTime;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LargeActivityRecorderAudioplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityRecorderAudioplayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Inflating detached and then adding the root
    // means the returned view is the layout root in both cases.
    View root = inflater.inflate(R.layout.large_activity_recorder_audioplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderAudioplayBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding that view's ID,
    // which skips the remaining checks.
    missingId: {
      id = R.id.iv_audio_bg;
      ImageView ivAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioBg == null) {
        break missingId;
      }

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

      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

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

      // If the layout root is not a FrameLayout, this cast throws ClassCastException rather than
      // the missing-view exception.
      return new LargeActivityRecorderAudioplayBinding((FrameLayout) rootView, ivAudioBg,
          ivFastforward, ivPlay, ivRewind, llAudio, llMenu, sbProgress, tvTime);
    }
    // Example: if ll_menu is absent, id equals R.id.ll_menu here, and the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
