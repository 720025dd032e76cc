/*
 * Binds the member list layout, a RecyclerView and a status view under a LinearLayout root. Both
 * inflate overloads build the view tree from the layout resource and hand its root to bind. bind
 * checks for both children by ID and builds the holder through the private constructor only when
 * they exist. A missing child throws with its resource name instead.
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

public final class SmallActivityMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final SmallPocStatusView memberStates;

  private SmallActivityMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView memberList, @NonNull SmallPocStatusView memberStates) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.memberStates = memberStates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a given parent only supplies layout parameters. The
    // addView call below dereferences parent, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.small_activity_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityMemberListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the first absent child. If
    // memberList is missing, memberStates is never searched.
    missingId: {
      id = R.id.memberList;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.memberStates;
      SmallPocStatusView memberStates = ViewBindings.findChildViewById(rootView, id);
      if (memberStates == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after both
      // lookups succeed.
      return new SmallActivityMemberListBinding((LinearLayout) rootView, memberList, memberStates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
