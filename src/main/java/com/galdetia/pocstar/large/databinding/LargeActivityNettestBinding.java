/*
 * Gives typed access to the root of the large_activity_nettest layout and eight views inside it.
 * The inflate overloads create the view tree and hand it to bind. bind resolves each child by id
 * in declaration order and calls the private constructor once every lookup has returned a view. If
 * any lookup returns null, bind stops at that view and throws a NullPointerException carrying its
 * resource name, so the fields of a returned instance are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityNettestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTest;

  @NonNull
  public final TextView btnTestResult;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGradeDesc;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTime;

  private LargeActivityNettestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTest,
      @NonNull TextView btnTestResult, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvGrade, @NonNull TextView tvGrade, @NonNull TextView tvGradeDesc,
      @NonNull TextView tvNoData, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.btnTestResult = btnTestResult;
    this.rlTitle = rlTitle;
    this.rvGrade = rvGrade;
    this.tvGrade = tvGrade;
    this.tvGradeDesc = tvGradeDesc;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityNettestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityNettestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. addView then attaches it when requested, so bind's input is the same in both cases.
    View root = inflater.inflate(R.layout.large_activity_nettest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityNettestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: with both
      // btnTest and tvTime absent, the message names btnTest.
      id = R.id.btnTest;
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btnTestResult;
      TextView btnTestResult = ViewBindings.findChildViewById(rootView, id);
      if (btnTestResult == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvGrade;
      RecyclerView rvGrade = ViewBindings.findChildViewById(rootView, id);
      if (rvGrade == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvGradeDesc;
      TextView tvGradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeDesc == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups pass; a root that is not a LinearLayout would
      // fail here with ClassCastException instead of the missing-view error.
      return new LargeActivityNettestBinding((LinearLayout) rootView, btnTest, btnTestResult,
          rlTitle, rvGrade, tvGrade, tvGradeDesc, tvNoData, tvTime);
    }
    // id holds the last value assigned before the break, which is the view that was not found;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
