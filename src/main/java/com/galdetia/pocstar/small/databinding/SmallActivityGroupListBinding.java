/*
 * Binds the group list layout, which holds a RecyclerView and a status view under a LinearLayout
 * root. inflate builds the view tree from the layout resource and passes the root to bind. bind
 * finds both children by ID before calling the private constructor. A missing child ends in a
 * NullPointerException carrying that child's resource name, so no half-filled binding escapes.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivityGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final SmallPocStatusView groupStates;

  private SmallActivityGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupList, @NonNull SmallPocStatusView groupStates) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.groupStates = groupStates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached while still passing parent gives the root proper layout parameters. The
    // explicit addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.small_activity_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityGroupListBinding bind(@NonNull View rootView) {
    int id;
    // groupList is checked before groupStates. If the list is missing, the break leaves id on
    // groupList and the status view is not searched.
    missingId: {
      id = R.id.groupList;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.groupStates;
      SmallPocStatusView groupStates = ViewBindings.findChildViewById(rootView, id);
      if (groupStates == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SmallActivityGroupListBinding((LinearLayout) rootView, groupList, groupStates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
