/*
 * Binds the video record item layout: a LinearLayout root, which also serves as clickRecord, an
 * icon, and name and time text views. inflate builds the layout and calls bind. bind takes
 * clickRecord from the root and resolves the other three views by ID, throwing with the ID's name
 * if one is missing.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemVideoRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout clickRecord;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView recordName;

  @NonNull
  public final TextView recordTime;

  private LargeItemVideoRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickRecord, @NonNull ImageView recordIcon,
      @NonNull TextView recordName, @NonNull TextView recordTime) {
    this.rootView = rootView;
    this.clickRecord = clickRecord;
    this.recordIcon = recordIcon;
    this.recordName = recordName;
    this.recordTime = recordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and parent layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemVideoRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when all children exist.
      LinearLayout clickRecord = (LinearLayout) rootView;

      // record_icon, record_name and record_time are checked in that order, and the first missing
      // one is the one reported.
      id = R.id.record_icon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.record_name;
      TextView recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      return new LargeItemVideoRecordBinding((LinearLayout) rootView, clickRecord, recordIcon,
          recordName, recordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
