/*
 * Binds the small_activity_misscall layout. bind resolves a RecyclerView and a SmallPocStatusView
 * under the root and stores them, with the root, in final fields. The inflate overloads inflate
 * the layout first and then delegate to bind, so every path to an instance passes the same null
 * checks.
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

public final class SmallActivityMisscallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView missCallList;

  @NonNull
  public final SmallPocStatusView missCallStates;

  private SmallActivityMisscallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView missCallList, @NonNull SmallPocStatusView missCallStates) {
    this.rootView = rootView;
    this.missCallList = missCallList;
    this.missCallStates = missCallStates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityMisscallBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching. With a null parent the inflater has nothing to
    // build layout params from, so the root gets none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityMisscallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here and done by hand below, so that bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.small_activity_misscall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityMisscallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.missCallList;
      RecyclerView missCallList = ViewBindings.findChildViewById(rootView, id);
      if (missCallList == null) {
        break missingId;
      }

      id = R.id.missCallStates;
      SmallPocStatusView missCallStates = ViewBindings.findChildViewById(rootView, id);
      if (missCallStates == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root of another type; the lookups
      // above check only the children.
      return new SmallActivityMisscallBinding((LinearLayout) rootView, missCallList,
          missCallStates);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
