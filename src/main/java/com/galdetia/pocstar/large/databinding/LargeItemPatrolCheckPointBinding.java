/*
 * Binds the patrol check point item layout to typed fields: a LinearLayout root and four text
 * views, one of them a MarqueeTextView. Both inflate overloads end in bind, which can also be
 * called on a view inflated elsewhere. bind looks up every child once and throws if one is absent,
 * so the public fields are never null once a binding exists.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MarqueeTextView;
import com.galdetia.pocstar.large.R;

public final class LargeItemPatrolCheckPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final MarqueeTextView tvCheckPointName;

  @NonNull
  public final TextView tvCheckPointTime;

  @NonNull
  public final TextView tvStatus;

  private LargeItemPatrolCheckPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCheckName, @NonNull MarqueeTextView tvCheckPointName,
      @NonNull TextView tvCheckPointTime, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvCheckName = tvCheckName;
    this.tvCheckPointName = tvCheckPointName;
    this.tvCheckPointTime = tvCheckPointTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemPatrolCheckPointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemPatrolCheckPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView, so passing
    // true with a null parent fails.
    View root = inflater.inflate(R.layout.large_item_patrol_check_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemPatrolCheckPointBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view not found.
    missingId: {
      id = R.id.tv_check_name;
      TextView tvCheckName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.tv_check_point_name;
      MarqueeTextView tvCheckPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPointName == null) {
        break missingId;
      }

      id = R.id.tv_check_point_time;
      TextView tvCheckPointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPointTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new LargeItemPatrolCheckPointBinding((LinearLayout) rootView, tvCheckName,
          tvCheckPointName, tvCheckPointTime, tvStatus);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
