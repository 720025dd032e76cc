/*
 * Binds the small_activity_patrol layout, whose LinearLayout root holds two ImageViews, a
 * RecyclerView, a SmallPocStatusView and a TextView. bind checks the five ids in a fixed sequence
 * and throws a NullPointerException carrying the resource name of the first one absent. Otherwise
 * it returns a holder whose public final fields point at those views for the life of the binding.
 * Both inflate overloads end in bind, so they fail the same way.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivityPatrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMoreDown;

  @NonNull
  public final ImageView itemMoreUp;

  @NonNull
  public final RecyclerView patrolList;

  @NonNull
  public final SmallPocStatusView patrolStates;

  @NonNull
  public final TextView tvNoData;

  /**
   * Reached only from bind after all five lookups succeed, so no field is ever left null.
   */
  private SmallActivityPatrolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemMoreDown, @NonNull ImageView itemMoreUp,
      @NonNull RecyclerView patrolList, @NonNull SmallPocStatusView patrolStates,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.itemMoreDown = itemMoreDown;
    this.itemMoreUp = itemMoreUp;
    this.patrolList = patrolList;
    this.patrolStates = patrolStates;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_activity_patrol, parent, false);
    // Attaching is done by hand after inflating, so the root view, not the parent, is what bind
    // receives and getRoot later returns. parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityPatrolBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.itemMoreDown;
      ImageView itemMoreDown = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreDown == null) {
        break missingId;
      }

      id = R.id.itemMoreUp;
      ImageView itemMoreUp = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreUp == null) {
        break missingId;
      }

      id = R.id.patrolList;
      RecyclerView patrolList = ViewBindings.findChildViewById(rootView, id);
      if (patrolList == null) {
        break missingId;
      }

      id = R.id.patrolStates;
      SmallPocStatusView patrolStates = ViewBindings.findChildViewById(rootView, id);
      if (patrolStates == null) {
        break missingId;
      }

      // Last of the five lookups; reaching the return below means none of the breaks fired.
      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new SmallActivityPatrolBinding((LinearLayout) rootView, itemMoreDown, itemMoreUp,
          patrolList, patrolStates, tvNoData);
    }
    // For example, with itemMoreUp absent, itemMoreDown passes, id is set to R.id.itemMoreUp, and
    // the break carries that value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
