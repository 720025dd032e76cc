/*
 * Binds the large_activity_session_member layout, finding recycler, rlTitle and vgSearch under its
 * LinearLayout root in that order. inflate feeds bind, which either throws a NullPointerException
 * naming the first id it cannot find or returns a binding whose fields hold the three views,
 * including the app's own CommonEditTextViewGroup.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;

public final class LargeActivitySessionMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  private LargeActivitySessionMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlTitle,
      @NonNull CommonEditTextViewGroup vgSearch) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.rlTitle = rlTitle;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySessionMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySessionMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolved against parent for layout params but not attached by the inflater; addView below
    // attaches it and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.large_activity_session_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivitySessionMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      // findChildViewById returns its result typed by the target variable, so a vgSearch id on a
      // view of another class passes the null check but throws ClassCastException at this
      // assignment.
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LargeActivitySessionMemberBinding((LinearLayout) rootView, recycler, rlTitle,
          vgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
