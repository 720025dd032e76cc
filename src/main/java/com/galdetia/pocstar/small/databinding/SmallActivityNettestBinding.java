/*
 * Binds the small_activity_nettest layout: a LinearLayout root holding a SmallPocStatusView and
 * two TextViews. The inflate overloads produce the tree and call bind. bind finds the three
 * children in the order nettestStates, nettestTitle, tvResult and builds the holder only once all
 * three are found.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivityNettestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallPocStatusView nettestStates;

  @NonNull
  public final TextView nettestTitle;

  @NonNull
  public final TextView tvResult;

  /**
   * Every argument arrives non-null from bind; the constructor only stores them.
   */
  private SmallActivityNettestBinding(@NonNull LinearLayout rootView,
      @NonNull SmallPocStatusView nettestStates, @NonNull TextView nettestTitle,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.nettestStates = nettestStates;
    this.nettestTitle = nettestTitle;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityNettestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityNettestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflated LinearLayout, not the parent, is returned and
    // handed to bind. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.small_activity_nettest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityNettestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The order matters only for the error. If both nettestTitle and tvResult were absent, the
    // exception names nettestTitle, because that lookup runs first and breaks out.
    missingId: {
      id = R.id.nettestStates;
      SmallPocStatusView nettestStates = ViewBindings.findChildViewById(rootView, id);
      if (nettestStates == null) {
        break missingId;
      }

      id = R.id.nettestTitle;
      TextView nettestTitle = ViewBindings.findChildViewById(rootView, id);
      if (nettestTitle == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new SmallActivityNettestBinding((LinearLayout) rootView, nettestStates, nettestTitle,
          tvResult);
    }
    // The resource name is resolved only on this failure path, reached solely by a break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
