/*
 * Binds the large_fragment_group_call_record layout, a RelativeLayout root holding a RecyclerView
 * gvCall and a LinearLayout vgHangup, into final public fields. Inflation by either overload ends
 * in bind, which resolves the two children in order and throws a NullPointerException naming the
 * first one it cannot find. Instances only reference views owned by the bound hierarchy and hold
 * no other state.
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

public final class LargeFragmentGroupCallRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gvCall;

  @NonNull
  public final LinearLayout vgHangup;

  /**
   * Only bind calls this, with both children already known to be non-null.
   */
  private LargeFragmentGroupCallRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gvCall, @NonNull LinearLayout vgHangup) {
    this.rootView = rootView;
    this.gvCall = gvCall;
    this.vgHangup = vgHangup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentGroupCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentGroupCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout parameters be built for parent without
    // attaching it yet; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.large_fragment_group_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentGroupCallRecordBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can report the exact ID.
    int id;
    missingId: {
      // gvCall is checked first; if it is missing, vgHangup is never searched and the error names
      // gv_call.
      id = R.id.gv_call;
      RecyclerView gvCall = ViewBindings.findChildViewById(rootView, id);
      if (gvCall == null) {
        break missingId;
      }

      id = R.id.vgHangup;
      LinearLayout vgHangup = ViewBindings.findChildViewById(rootView, id);
      if (vgHangup == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new LargeFragmentGroupCallRecordBinding((RelativeLayout) rootView, gvCall, vgHangup);
    }
    // Reached only after a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
