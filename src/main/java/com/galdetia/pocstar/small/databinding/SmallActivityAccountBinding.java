/*
 * Binds the account screen layout to typed fields for its list, status view and title. The inflate
 * overloads build the view tree from the layout resource and always pass its root to bind. The
 * constructor is private, so bind is the only place a holder is created. bind looks up each
 * required child by ID and builds the holder only when all three exist. Otherwise it throws, so
 * callers get either a complete binding or none.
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

public final class SmallActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final SmallPocStatusView accountStates;

  @NonNull
  public final TextView accountTitle;

  private SmallActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountList, @NonNull SmallPocStatusView accountStates,
      @NonNull TextView accountTitle) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.accountStates = accountStates;
    this.accountTitle = accountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a given parent still shapes
    // the layout parameters. Attaching happens explicitly below, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.small_activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view. For
    // example, with accountList present but accountStates absent, the message names accountStates
    // and accountTitle is never checked.
    missingId: {
      id = R.id.accountList;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.accountStates;
      SmallPocStatusView accountStates = ViewBindings.findChildViewById(rootView, id);
      if (accountStates == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and getRoot returns that same
      // object.
      return new SmallActivityAccountBinding((LinearLayout) rootView, accountList, accountStates,
          accountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
