/*
 * Binds the current patrol task item layout, whose root is a LinearLayoutCompat, to a tvCheck text
 * view, a MarqueeTextView for tvCurrentTaskName and a text view for tvCurrentTaskTime. The inflate
 * overloads inflate the layout and hand the result to bind. bind finds each child under the root
 * and fails fast with the missing ID's name.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MarqueeTextView;
import com.galdetia.pocstar.large.R;

public final class LargeItemPatrolCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final MarqueeTextView tvCurrentTaskName;

  @NonNull
  public final TextView tvCurrentTaskTime;

  private LargeItemPatrolCurrentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvCheck, @NonNull MarqueeTextView tvCurrentTaskName,
      @NonNull TextView tvCurrentTaskTime) {
    this.rootView = rootView;
    this.tvCheck = tvCheck;
    this.tvCurrentTaskName = tvCurrentTaskName;
    this.tvCurrentTaskTime = tvCurrentTaskTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemPatrolCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemPatrolCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_patrol_current, parent, false);
    if (attachToParent) {
      // Attaching after inflating with false keeps the returned root the layout's own root rather
      // than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemPatrolCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. With tv_check present and tv_current_task_name absent, the block
    // exits with id set to tv_current_task_name.
    missingId: {
      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_current_task_name;
      MarqueeTextView tvCurrentTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTaskName == null) {
        break missingId;
      }

      id = R.id.tv_current_task_time;
      TextView tvCurrentTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTaskTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a
      // LinearLayoutCompat.
      return new LargeItemPatrolCurrentBinding((LinearLayoutCompat) rootView, tvCheck,
          tvCurrentTaskName, tvCurrentTaskTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
