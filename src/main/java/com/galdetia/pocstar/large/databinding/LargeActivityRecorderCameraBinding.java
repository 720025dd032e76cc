/*
 * Binds the camera recording layout: a RelativeLayout root holding a CameraView, a
 * VerticalRangeSeekBar, a Chronometer, a LinearLayout and ten TextViews. Both inflate overloads
 * funnel into bind. bind looks up all fourteen children by ID and either builds the binding or
 * throws, naming the first one missing. The fields are public and final, so callers read the views
 * directly and cannot replace them.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.otaliastudios.cameraview.CameraView;
import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderCameraBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CameraView camera;

  public final LinearLayout llTimeAndStorage;

  public final TextView tvLocation;

  public final TextView tvLocationWatermark;

  public final TextView tvPhotoSize;

  public final TextView tvStorage;

  public final TextView tvSwitchCamera;

  public final TextView tvTime;

  /**
   * This field is a Chronometer, unlike tvTime, which is a plain TextView; its lookup below is
   * typed to match.
   */
  public final Chronometer tvTimeRecordVideo;

  public final TextView tvTimeWatermark;

  public final TextView tvUser;

  public final TextView tvUserWatermark;

  public final TextView tvVideoSize;

  public final VerticalRangeSeekBar vsbZoom;

  /**
   * Takes fifteen parameters in the same order as the fields. Only bind calls this constructor,
   * after each view has passed its null check.
   */
  private LargeActivityRecorderCameraBinding(RelativeLayout rootView, CameraView camera,
      LinearLayout llTimeAndStorage, TextView tvLocation, TextView tvLocationWatermark,
      TextView tvPhotoSize, TextView tvStorage, TextView tvSwitchCamera, TextView tvTime,
      Chronometer tvTimeRecordVideo, TextView tvTimeWatermark, TextView tvUser,
      TextView tvUserWatermark, TextView tvVideoSize, VerticalRangeSeekBar vsbZoom) {
    this.rootView = rootView;
    this.camera = camera;
    this.llTimeAndStorage = llTimeAndStorage;
    this.tvLocation = tvLocation;
    this.tvLocationWatermark = tvLocationWatermark;
    this.tvPhotoSize = tvPhotoSize;
    this.tvStorage = tvStorage;
    this.tvSwitchCamera = tvSwitchCamera;
    this.tvTime = tvTime;
    this.tvTimeRecordVideo = tvTimeRecordVideo;
    this.tvTimeWatermark = tvTimeWatermark;
    this.tvUser = tvUser;
    this.tvUserWatermark = tvUserWatermark;
    this.tvVideoSize = tvVideoSize;
    this.vsbZoom = vsbZoom;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LargeActivityRecorderCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityRecorderCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterward makes the returned view the layout root whether
    // or not attachToParent is set. When it is set, parent must be non-null.
    View root = inflater.inflate(R.layout.large_activity_recorder_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderCameraBinding bind(View rootView) {
    int id;
    // Lookups run in field order, camera first and vsbZoom last, and each writes its ID to id
    // first. The first null breaks out, so later views are never searched.
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.ll_time_and_storage;
      LinearLayout llTimeAndStorage = ViewBindings.findChildViewById(rootView, id);
      if (llTimeAndStorage == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_watermark;
      TextView tvLocationWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationWatermark == null) {
        break missingId;
      }

      id = R.id.tv_photo_size;
      TextView tvPhotoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSize == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_switchCamera;
      TextView tvSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_record_video;
      Chronometer tvTimeRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRecordVideo == null) {
        break missingId;
      }

      id = R.id.tv_time_watermark;
      TextView tvTimeWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWatermark == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_watermark;
      TextView tvUserWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWatermark == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.vsb_zoom;
      // The generic lookup is typed by this assignment. A view with this ID that is not a
      // VerticalRangeSeekBar would fail with ClassCastException here, before the null check.
      VerticalRangeSeekBar vsbZoom = ViewBindings.findChildViewById(rootView, id);
      if (vsbZoom == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is checked only now, after all fourteen lookups have
      // succeeded.
      return new LargeActivityRecorderCameraBinding((RelativeLayout) rootView, camera,
          llTimeAndStorage, tvLocation, tvLocationWatermark, tvPhotoSize, tvStorage, tvSwitchCamera,
          tvTime, tvTimeRecordVideo, tvTimeWatermark, tvUser, tvUserWatermark, tvVideoSize,
          vsbZoom);
    }
    // Example: a layout lacking tv_storage breaks out with id set to R.id.tv_storage, after
    // camera, ll_time_and_storage, tv_location, tv_location_watermark and tv_photo_size were
    // found. The message then carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
