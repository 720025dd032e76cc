/*
 * Binds the group layout, which holds a title bar, a Material TabLayout and a ViewPager, under a
 * LinearLayout root. Both inflate methods produce a root and delegate to bind. bind checks
 * rlTitle, then tabLayout, then vpGroup, and returns an instance only when all three exist.
 * Otherwise it throws, naming the first missing ID.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.large.R;

public final class LargeActivityGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vpGroup;

  private LargeActivityGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout, @NonNull ViewPager vpGroup) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.vpGroup = vpGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and adding to the parent is done separately. So with attachToParent
    // true, parent may not be null.
    View root = inflater.inflate(R.layout.large_activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityGroupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block. The value last written to id then tells the code
    // below which view was missing.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpGroup;
      ViewPager vpGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpGroup == null) {
        break missingId;
      }

      // All three children were found. The cast then fails only if the root is not a LinearLayout.
      return new LargeActivityGroupBinding((LinearLayout) rootView, rlTitle, tabLayout, vpGroup);
    }
    // Converts the missing numeric ID into its resource name and throws a NullPointerException
    // carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
