/*
 * Gives typed access to the views of the large_item_member layout: a checkbox, two images, an
 * inner LinearLayout and a name text. Both inflate overloads pass the inflated root to bind, which
 * resolves all five children in a fixed order before building the instance. Unlike several sibling
 * bindings, every public field here is found by child lookup, and the root is held only in the
 * private rootView.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbMember;

  @NonNull
  public final ImageView imgBalls;

  @NonNull
  public final ImageView ivRole;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView. The child
   * search does not match the root itself.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  private LargeItemMemberBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbMember,
      @NonNull ImageView imgBalls, @NonNull ImageView ivRole, @NonNull LinearLayout llItem,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbMember = cbMember;
    this.imgBalls = imgBalls;
    this.ivRole = ivRole;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.large_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The five lookups stop at the first missing view. For example, a layout without imgBalls
    // makes the block break with id at R.id.imgBalls, after cbMember was found and before ivRole
    // is tried.
    missingId: {
      id = R.id.cbMember;
      CheckBox cbMember = ViewBindings.findChildViewById(rootView, id);
      if (cbMember == null) {
        break missingId;
      }

      id = R.id.imgBalls;
      ImageView imgBalls = ViewBindings.findChildViewById(rootView, id);
      if (imgBalls == null) {
        break missingId;
      }

      id = R.id.ivRole;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only with all five children non-null. The cast still requires the root to be a
      // LinearLayout.
      return new LargeItemMemberBinding((LinearLayout) rootView, cbMember, imgBalls, ivRole, llItem,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
