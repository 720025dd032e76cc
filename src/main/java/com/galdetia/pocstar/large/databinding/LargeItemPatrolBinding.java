/*
 * Binds the large_item_patrol layout, a LinearLayout row with a status image, a MarqueeTextView
 * name and date, start-time, status and time texts, to typed fields. The inflate overloads build
 * the tree and call bind. bind searches six required children in a fixed order. It builds the
 * holder when all exist and otherwise throws with the first missing view's resource name.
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

import com.galdetia.pocstar.common.biz.widget.MarqueeTextView;
import com.galdetia.pocstar.large.R;

public final class LargeItemPatrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckStatus;

  /**
   * Typed as MarqueeTextView, so the layout must use that class at tv_patrol_name; another type
   * there gives a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final MarqueeTextView tvPatrolName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private LargeItemPatrolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckStatus,
      @NonNull MarqueeTextView tvPatrolName, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCheckStatus = ivCheckStatus;
    this.tvPatrolName = tvPatrolName;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; attaching happens below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.large_item_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemPatrolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if tv_start_date and tv_time are both missing, the first two lookups succeed, id
    // stops at R.id.tv_start_date and the error names that view.
    missingId: {
      id = R.id.iv_check_status;
      ImageView ivCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckStatus == null) {
        break missingId;
      }

      id = R.id.tv_patrol_name;
      MarqueeTextView tvPatrolName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatrolName == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The LinearLayout cast runs only when all six views have been found.
      return new LargeItemPatrolBinding((LinearLayout) rootView, ivCheckStatus, tvPatrolName,
          tvStartDate, tvStartTime, tvStatus, tvTime);
    }
    // Turns the id of the failed lookup into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
