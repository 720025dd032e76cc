/*
 * Gives typed access to the large_activity_patrol_detail layout: a LinearLayout root and ten views
 * under it, including a LinearLayoutCompat and a RangeSeekBar from the com.jaygoo.widget library.
 * The inflate overloads produce the view tree and hand it to bind. bind looks up each child by id
 * in field order and calls the private constructor only when every lookup has found a view. When a
 * view is missing, bind stops at it and throws a NullPointerException naming its resource, so no
 * partly filled instance is returned.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.galdetia.pocstar.large.R;

public final class LargeActivityPatrolDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * bind assigns the generic lookup result straight to this type. If the view with id ll_left_time
   * is another class, that assignment fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout llLeftTime;

  @NonNull
  public final LinearLayoutCompat llStep;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Third-party seek bar, looked up by the id slider_progress.
   */
  @NonNull
  public final RangeSeekBar sliderProgress;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  private LargeActivityPatrolDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llLeftTime,
      @NonNull LinearLayoutCompat llStep, @NonNull RelativeLayout rlTitle,
      @NonNull RangeSeekBar sliderProgress, @NonNull TextView tvCurrentStep,
      @NonNull TextView tvLeftTime, @NonNull TextView tvStatus, @NonNull TextView tvTaskTime,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llLeftTime = llLeftTime;
    this.llStep = llStep;
    this.rlTitle = rlTitle;
    this.sliderProgress = sliderProgress;
    this.tvCurrentStep = tvCurrentStep;
    this.tvLeftTime = tvLeftTime;
    this.tvStatus = tvStatus;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, which bind needs;
    // attaching, when requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.large_activity_patrol_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityPatrolDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order with id updated first, so after a break id names the first
    // missing view and no later lookup runs.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_left_time;
      LinearLayout llLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTime == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayoutCompat llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Example: if iv_status through rlTitle are found but slider_progress is absent, the block
      // exits here with id set to R.id.slider_progress.
      id = R.id.slider_progress;
      RangeSeekBar sliderProgress = ViewBindings.findChildViewById(rootView, id);
      if (sliderProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_step;
      TextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // All ten views are non-null at this point; the cast assumes the root is a LinearLayout.
      return new LargeActivityPatrolDetailBinding((LinearLayout) rootView, ivStatus, llLeftTime,
          llStep, rlTitle, sliderProgress, tvCurrentStep, tvLeftTime, tvStatus, tvTaskTime,
          tvTaskTitle);
    }
    // Only reached after a break, so id never refers to a view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
