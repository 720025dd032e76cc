/*
 * Wraps the small_activity_search_member layout. inflate builds the view tree and hands its root
 * to bind, which looks up the member RecyclerView, the SmallPocStatusView and the title TextView
 * by id, then passes them with the LinearLayout root to the private constructor. Callers then
 * reach each view through a public final field instead of calling findViewById.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivitySearchMemberBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; like every field it
   * is set once in the constructor, which only bind calls after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final SmallPocStatusView messageStates;

  @NonNull
  public final TextView tvTitle;

  private SmallActivitySearchMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView memberList, @NonNull SmallPocStatusView messageStates,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.messageStates = messageStates;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivitySearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivitySearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters and
    // attaching is done by hand below; passing attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.small_activity_search_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivitySearchMemberBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it holding the id
    // that was not found; the checks run in a fixed order, so when several views are absent only
    // the first one is reported.
    missingId: {
      id = R.id.memberList;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.messageStates;
      SmallPocStatusView messageStates = ViewBindings.findChildViewById(rootView, id);
      if (messageStates == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SmallActivitySearchMemberBinding((LinearLayout) rootView, memberList,
          messageStates, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception message names the view, not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
