/*
 * Binds the large_item_group layout, a LinearLayout root, to typed fields for three ImageViews, a
 * MarqueeTextView name label, a LinearLayout join area and a RelativeLayout watch-or-cancel area.
 * inflate builds the tree and hands the root to bind, which also accepts a root inflated
 * elsewhere. bind resolves the six children by id in a fixed order and returns an instance only if
 * every one is found. Otherwise it throws, naming the first absent id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.MarqueeTextView;
import com.galdetia.pocstar.large.R;

public final class LargeItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupType;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivWatchStatus;

  @NonNull
  public final MarqueeTextView tvGroupName;

  @NonNull
  public final LinearLayout vgJoinGroup;

  @NonNull
  public final RelativeLayout vgWatchOrCancelGroup;

  private LargeItemGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGroupType,
      @NonNull ImageView ivSelected, @NonNull ImageView ivWatchStatus,
      @NonNull MarqueeTextView tvGroupName, @NonNull LinearLayout vgJoinGroup,
      @NonNull RelativeLayout vgWatchOrCancelGroup) {
    this.rootView = rootView;
    this.ivGroupType = ivGroupType;
    this.ivSelected = ivSelected;
    this.ivWatchStatus = ivWatchStatus;
    this.tvGroupName = tvGroupName;
    this.vgJoinGroup = vgJoinGroup;
    this.vgWatchOrCancelGroup = vgWatchOrCancelGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout params be resolved against parent
    // and keeps the inflated root as the return value. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.large_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search so the break carries the failing one out. If
    // iv_group_type, ivSelected and ivWatchStatus are found but tv_group_name is not, the message
    // names R.id.tv_group_name and the two remaining views are never searched.
    missingId: {
      id = R.id.iv_group_type;
      ImageView ivGroupType = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupType == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivWatchStatus;
      ImageView ivWatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchStatus == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      MarqueeTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.vgJoinGroup;
      LinearLayout vgJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgJoinGroup == null) {
        break missingId;
      }

      id = R.id.vgWatchOrCancelGroup;
      RelativeLayout vgWatchOrCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgWatchOrCancelGroup == null) {
        break missingId;
      }

      return new LargeItemGroupBinding((LinearLayout) rootView, ivGroupType, ivSelected,
          ivWatchStatus, tvGroupName, vgJoinGroup, vgWatchOrCancelGroup);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
