/*
 * Wraps the large_activity_member layout in a binding with a LinearLayout root. It holds six
 * required views, which bind checks in order and reports with a NullPointerException when absent,
 * and seven optional views that may be null. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and then delegate to bind, so construction always goes through
 * the same checks.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.large.R;

public final class LargeActivityMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCallCancel;

  @NonNull
  public final TextView llCallExit;

  @NonNull
  public final LinearLayout llCallOperation;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final RelativeLayout rlTitle;

  @Nullable
  public final TabLayout tabLayout;

  @Nullable
  public final TabLayout tabLayout1;

  @Nullable
  public final TextView tvMsg;

  @Nullable
  public final TextView tvSessionDefine;

  @Nullable
  public final TextView tvSessionDefine1;

  @Nullable
  public final ViewPager vpMember;

  @Nullable
  public final ViewPager vpMember1;

  /**
   * Private so instances come only from bind; required arguments have been checked there, while
   * the nullable ones are stored as found.
   */
  private LargeActivityMemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llCallCancel, @NonNull TextView llCallExit,
      @NonNull LinearLayout llCallOperation, @NonNull LinearLayout llMsg,
      @NonNull RelativeLayout rlTitle, @Nullable TabLayout tabLayout, @Nullable TabLayout tabLayout1,
      @Nullable TextView tvMsg, @Nullable TextView tvSessionDefine, @Nullable TextView tvSessionDefine1,
      @Nullable ViewPager vpMember, @Nullable ViewPager vpMember1) {
    this.rootView = rootView;
    this.llCall = llCall;
    this.llCallCancel = llCallCancel;
    this.llCallExit = llCallExit;
    this.llCallOperation = llCallOperation;
    this.llMsg = llMsg;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tabLayout1 = tabLayout1;
    this.tvMsg = tvMsg;
    this.tvSessionDefine = tvSessionDefine;
    this.tvSessionDefine1 = tvSessionDefine1;
    this.vpMember = vpMember;
    this.vpMember1 = vpMember1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.large_activity_member, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMemberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Only the first six lookups can break out to the throw, and the earliest missing one is
    // named; for example, if llMsg and rlTitle are both absent, id holds R.id.llMsg.
    missingId: {
      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llCallCancel;
      LinearLayout llCallCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCallCancel == null) {
        break missingId;
      }

      id = R.id.llCallExit;
      // Declared as TextView, so the view with this id must be a TextView or the assignment throws
      // ClassCastException.
      TextView llCallExit = ViewBindings.findChildViewById(rootView, id);
      if (llCallExit == null) {
        break missingId;
      }

      id = R.id.llCallOperation;
      LinearLayout llCallOperation = ViewBindings.findChildViewById(rootView, id);
      if (llCallOperation == null) {
        break missingId;
      }

      id = R.id.llMsg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The remaining views are optional and may be null.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);

      TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, R.id.tabLayout);

      TextView tvMsg = ViewBindings.findChildViewById(rootView, R.id.tvMsg);

      TextView tvSessionDefine = ViewBindings.findChildViewById(rootView, R.id.tvSessionDefine);

      TextView tvSessionDefine1 = ViewBindings.findChildViewById(rootView, R.id.tvSessionDefine);

      ViewPager vpMember = ViewBindings.findChildViewById(rootView, R.id.vpMember);

      ViewPager vpMember1 = ViewBindings.findChildViewById(rootView, R.id.vpMember);

      // Reached once the six required views exist, whatever the optional lookups returned.
      return new LargeActivityMemberBinding((LinearLayout) rootView, llCall, llCallCancel, llCallExit,
          llCallOperation, llMsg, rlTitle, tabLayout, tabLayout1, tvMsg, tvSessionDefine,
          tvSessionDefine1, vpMember, vpMember1);
    }
    // getResourceName produces the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
