/*
 * Gives typed access to the views of the large_item_group_call_record layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by id
 * and creates the instance once. The fields are final, so a binding stays tied to the one tree it
 * was built from. If any child is missing, bind throws an exception and no instance is created, so
 * there is never a binding with null fields.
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

public final class LargeItemGroupCallRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCallDirection;

  @NonNull
  public final ImageView ivGroupType;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView. bind takes it by casting the root, not by lookup, because the child
   * search never matches the root view itself.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final MarqueeTextView tvGroupName;

  @NonNull
  public final TextView tvTime;

  private LargeItemGroupCallRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCallDirection, @NonNull ImageView ivGroupType,
      @NonNull ImageView ivIcon, @NonNull LinearLayout rlItem,
      @NonNull MarqueeTextView tvGroupName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCallDirection = ivCallDirection;
    this.ivGroupType = ivGroupType;
    this.ivIcon = ivIcon;
    this.rlItem = rlItem;
    this.tvGroupName = tvGroupName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemGroupCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemGroupCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching. The attach happens by
    // hand below, so attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.large_item_group_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemGroupCallRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that was not found.
    // For example, if ivCallDirection and ivGroupType resolve but ivIcon is absent, id equals
    // R.id.ivIcon and the message names that resource. Only a complete set of views reaches the
    // return inside the block.
    missingId: {
      id = R.id.ivCallDirection;
      ImageView ivCallDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivCallDirection == null) {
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

      LinearLayout rlItem = (LinearLayout) rootView;

      id = R.id.tvGroupName;
      MarqueeTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LargeItemGroupCallRecordBinding((LinearLayout) rootView, ivCallDirection,
          ivGroupType, ivIcon, rlItem, tvGroupName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
