/*
 * Binds the small_activity_record layout, whose LinearLayout root holds a RecyclerView and a
 * SmallPocStatusView. The inflate overloads produce the tree and delegate to bind. bind looks up
 * the two children, throws a NullPointerException naming the first one missing, and otherwise
 * builds a holder with the views in final fields.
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

public final class SmallActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SmallPocStatusView recordStates;

  private SmallActivityRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recordList, @NonNull SmallPocStatusView recordStates) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.recordStates = recordStates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the root is returned unattached through
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.small_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // recordList is checked before recordStates, so if both are absent the exception names
    // recordList.
    missingId: {
      id = R.id.recordList;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.recordStates;
      SmallPocStatusView recordStates = ViewBindings.findChildViewById(rootView, id);
      if (recordStates == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root has that type; any other root throws
      // ClassCastException here.
      return new SmallActivityRecordBinding((LinearLayout) rootView, recordList, recordStates);
    }
    // The name comes from the root's resources, so it reflects the package that owns the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
