/*
 * Holds typed references to the patrol records layout: a LinearLayout root, a RecyclerView, a
 * SwipeRefreshLayout and a RelativeLayout title bar. Both inflate overloads load the layout and
 * pass its root to bind. bind resolves each child by ID, so every public field is non-null once an
 * instance exists.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityPatrolRecordsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerRecords;

  public final SwipeRefreshLayout refresh;

  public final RelativeLayout rlTitle;

  private LargeActivityPatrolRecordsBinding(LinearLayout rootView, RecyclerView recyclerRecords,
      SwipeRefreshLayout refresh, RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.recyclerRecords = recyclerRecords;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityPatrolRecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityPatrolRecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating. Attachment is done by hand below, so
    // the inflated root is what gets returned. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.large_activity_patrol_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityPatrolRecordsBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block leaves id
    // naming the first view not found, checked in the order recycler, refresh, title.
    missingId: {
      id = R.id.recycler_records;
      RecyclerView recyclerRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecords == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      return new LargeActivityPatrolRecordsBinding((LinearLayout) rootView, recyclerRecords,
          refresh, rlTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
