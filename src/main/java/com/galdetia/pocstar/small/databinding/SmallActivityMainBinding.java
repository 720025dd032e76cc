/*
 * Binds the main screen layout, a ViewPager and a status view under a RelativeLayout root. inflate
 * creates the view tree from the layout resource and passes its root to bind. bind resolves both
 * children by ID before calling the private constructor. A missing child produces a
 * NullPointerException naming its resource instead of a binding.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager mainViewList;

  @NonNull
  public final SmallPocStatusView mainViewStates;

  private SmallActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager mainViewList, @NonNull SmallPocStatusView mainViewStates) {
    this.rootView = rootView;
    this.mainViewList = mainViewList;
    this.mainViewStates = mainViewStates;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get layout-specific methods without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater, and the following lines do it. That requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.small_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // mainViewList is searched first. If it is missing, the break leaves id on it, and
    // mainViewStates is not looked up before the throw.
    missingId: {
      id = R.id.mainViewList;
      ViewPager mainViewList = ViewBindings.findChildViewById(rootView, id);
      if (mainViewList == null) {
        break missingId;
      }

      id = R.id.mainViewStates;
      SmallPocStatusView mainViewStates = ViewBindings.findChildViewById(rootView, id);
      if (mainViewStates == null) {
        break missingId;
      }

      // Unlike the other bindings, which expect a LinearLayout root, this cast requires a
      // RelativeLayout root.
      return new SmallActivityMainBinding((RelativeLayout) rootView, mainViewList, mainViewStates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
