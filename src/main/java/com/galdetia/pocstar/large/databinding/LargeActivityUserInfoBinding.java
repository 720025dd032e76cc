/*
 * Binds the seven child views of the large_activity_user_info layout, including two RowView rows,
 * to final fields of one immutable holder rooted at a LinearLayout. The inflate overloads only
 * create and optionally attach the tree. All lookups and checks happen in bind, which either
 * returns a fully populated instance or throws for the first id it cannot find.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.RowView;
import com.galdetia.pocstar.large.R;

public final class LargeActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RowView rowAccount;

  @NonNull
  public final RowView rowRole;

  @NonNull
  public final TextView tvName;

  private LargeActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout llEditName, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout rlTitle, @NonNull RowView rowAccount, @NonNull RowView rowRole,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llEditName = llEditName;
    this.llInfo = llInfo;
    this.rlTitle = rlTitle;
    this.rowAccount = rowAccount;
    this.rowRole = rowRole;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent while still returning the root itself; attaching, if asked, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.large_activity_user_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on a break, it names the view that was missing.
    // The order runs iv_head, llEditName, ll_info, rlTitle, rowAccount, rowRole, tv_name.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llEditName;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rowAccount;
      // findChildViewById is generic, so its result is assigned as a RowView with no explicit
      // cast. A view with this id but of another class throws ClassCastException at this
      // assignment rather than being reported as missing.
      RowView rowAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowAccount == null) {
        break missingId;
      }

      id = R.id.rowRole;
      RowView rowRole = ViewBindings.findChildViewById(rootView, id);
      if (rowRole == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root class.
      return new LargeActivityUserInfoBinding((LinearLayout) rootView, ivHead, llEditName, llInfo,
          rlTitle, rowAccount, rowRole, tvName);
    }
    // Resolves the numeric id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
