/*
 * Gives typed access to the views of the large_item_group_video layout. Both inflate overloads end
 * in bind, which is the only path to the private constructor. bind looks up five children in a
 * fixed order and stops at the first one that is missing. It then reports that id by its resource
 * name in a NullPointerException. The root itself fills both rootView and rlItem.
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

public final class LargeItemGroupVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupListener;

  @NonNull
  public final ImageView ivGroupType;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelectStatus;

  /**
   * Holds the same LinearLayout as rootView, taken from the root by cast in bind.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final TextView tvGroupName;

  private LargeItemGroupVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGroupListener, @NonNull ImageView ivGroupType,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSelectStatus,
      @NonNull LinearLayout rlItem, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupListener = ivGroupListener;
    this.ivGroupType = ivGroupType;
    this.ivIcon = ivIcon;
    this.ivSelectStatus = ivSelectStatus;
    this.rlItem = rlItem;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemGroupVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemGroupVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is done by hand below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.large_item_group_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemGroupVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so only the first missing view is reported. If
    // ivGroupListener, ivGroupType and ivIcon are found but ivSelectStatus is not, the break
    // leaves id at R.id.ivSelectStatus. tvGroupName is then never searched.
    missingId: {
      id = R.id.ivGroupListener;
      ImageView ivGroupListener = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupListener == null) {
        break missingId;
      }

      id = R.id.ivGroupType;
      ImageView ivGroupType = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupType == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectStatus;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type makes this cast throw a
      // ClassCastException before tvGroupName is looked up.
      LinearLayout rlItem = (LinearLayout) rootView;

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new LargeItemGroupVideoBinding((LinearLayout) rootView, ivGroupListener, ivGroupType,
          ivIcon, ivSelectStatus, rlItem, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
