/*
 * Binds the audio recorder layout: a ConstraintLayout root holding an ImageView and a Chronometer.
 * Both inflate overloads end in bind, which resolves the two children by ID. An instance therefore
 * exists only when both were found.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderAudioBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBtn;

  public final Chronometer tvTimeRecord;

  private LargeActivityRecorderAudioBinding(ConstraintLayout rootView, ImageView ivBtn,
      Chronometer tvTimeRecord) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
    this.tvTimeRecord = tvTimeRecord;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LargeActivityRecorderAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Adding the root to the parent happens
   * below when attachToParent is true, and that step needs a non-null parent.
   */
  public static LargeActivityRecorderAudioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_recorder_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderAudioBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report which view was missing.
      // The ImageView is checked before the Chronometer.
      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.tv_time_record;
      Chronometer tvTimeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRecord == null) {
        break missingId;
      }

      return new LargeActivityRecorderAudioBinding((ConstraintLayout) rootView, ivBtn,
          tvTimeRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
