/*
 * Holds typed references to the views of the large_fragment_member layout: a LinearLayout root
 * plus a group row, a RecyclerView, two TextViews and a CommonEditTextViewGroup search view.
 * Callers either inflate the layout, which then calls bind, or pass an already inflated root
 * straight to bind. bind looks up each child by id in a fixed order, then either builds the
 * instance from all five or throws, naming the first id it could not find.
 */
package com.galdetia.pocstar.large.databinding;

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

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;

public final class LargeFragmentMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCurrentGroupName;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  private LargeFragmentMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGroup, @NonNull RecyclerView recycler,
      @NonNull TextView tvCurrentGroupName, @NonNull TextView tvGroupNum,
      @NonNull CommonEditTextViewGroup vgSearch) {
    this.rootView = rootView;
    this.llGroup = llGroup;
    this.recycler = recycler;
    this.tvCurrentGroupName = tvCurrentGroupName;
    this.tvGroupNum = tvGroupNum;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params be resolved from
    // parent. The returned View stays the inflated root, whereas an attaching inflate would return
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.large_fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // view not found. For example, if tvGroupNum is absent, the lookups for llGroup, recycler and
    // tvCurrentGroupName succeed and the break happens with id set to R.id.tvGroupNum.
    missingId: {
      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvCurrentGroupName;
      TextView tvCurrentGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LargeFragmentMemberBinding((LinearLayout) rootView, llGroup, recycler,
          tvCurrentGroupName, tvGroupNum, vgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
