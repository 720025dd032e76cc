/*
 * Binds the large_activity_sos_records layout to typed fields for a title bar, a TabLayout, a
 * search group and a ViewPager. Both inflate overloads end in bind. bind looks up the four views
 * in order and throws a NullPointerException naming the first missing one, so a binding is
 * returned only when all four are found. The binding keeps only those references and the root
 * LinearLayout.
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
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;

public final class LargeActivitySosRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  @NonNull
  public final ViewPager vpSosRecords;

  private LargeActivitySosRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout,
      @NonNull CommonEditTextViewGroup vgSearch, @NonNull ViewPager vpSosRecords) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.vgSearch = vgSearch;
    this.vpSosRecords = vpSosRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySosRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither given a container's layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySosRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params while keeping it
    // as the view returned to bind.
    View root = inflater.inflate(R.layout.large_activity_sos_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run rlTitle, tabLayout, vgSearch, vpSosRecords. If tabLayout and vpSosRecords are
   * both missing, the message names tabLayout. The root must be a LinearLayout for the cast at
   * construction to succeed.
   */
  @NonNull
  public static LargeActivitySosRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.vgSearch;
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      id = R.id.vpSosRecords;
      ViewPager vpSosRecords = ViewBindings.findChildViewById(rootView, id);
      if (vpSosRecords == null) {
        break missingId;
      }

      return new LargeActivitySosRecordsBinding((LinearLayout) rootView, rlTitle, tabLayout,
          vgSearch, vpSosRecords);
    }
    // Turns the int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
