/*
 * Binds the small_activity_patrol_select layout, a LinearLayout root holding a RecyclerView and a
 * SmallPocStatusView. inflate hands the inflated tree to bind, which finds both children, throws
 * with the resource name of the first one missing, and otherwise returns a holder whose final
 * fields keep the three views.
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

public final class SmallActivityPatrolSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView patrolList;

  @NonNull
  public final SmallPocStatusView recordStates;

  private SmallActivityPatrolSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView patrolList, @NonNull SmallPocStatusView recordStates) {
    this.rootView = rootView;
    this.patrolList = patrolList;
    this.recordStates = recordStates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityPatrolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityPatrolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always receives the layout's own root. Passing parent
    // still lets the inflater apply the root's layout params against it.
    View root = inflater.inflate(R.layout.small_activity_patrol_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityPatrolSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.patrolList;
      RecyclerView patrolList = ViewBindings.findChildViewById(rootView, id);
      if (patrolList == null) {
        break missingId;
      }

      id = R.id.recordStates;
      SmallPocStatusView recordStates = ViewBindings.findChildViewById(rootView, id);
      if (recordStates == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout.
      return new SmallActivityPatrolSelectBinding((LinearLayout) rootView, patrolList,
          recordStates);
    }
    // id holds the failing lookup: R.id.patrolList if the list is absent, R.id.recordStates if
    // only the status view is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
