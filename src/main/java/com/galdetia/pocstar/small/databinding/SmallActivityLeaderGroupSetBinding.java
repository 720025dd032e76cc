/*
 * Binds the leader group-set layout, a RecyclerView and a status view under a LinearLayout root.
 * It looks up the same child IDs, groupList and groupStates, as the group-list binding, but
 * inflates its own layout resource. inflate always passes the new root to bind. bind returns a
 * holder only when both children exist and otherwise throws with the missing ID's name.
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

public final class SmallActivityLeaderGroupSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final SmallPocStatusView groupStates;

  private SmallActivityLeaderGroupSetBinding(@NonNull LinearLayout rootView,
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
  public static SmallActivityLeaderGroupSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityLeaderGroupSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and attachment is done below. That step dereferences
    // parent, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.small_activity_leader_group_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityLeaderGroupSetBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break lands on the throw with the ID of the first
    // child that was not found. If both are absent, only groupList is reported.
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

      // The cast requires a LinearLayout root; any other root type throws here after both lookups
      // succeeded.
      return new SmallActivityLeaderGroupSetBinding((LinearLayout) rootView, groupList, groupStates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
