/*
 * Binds the large_fragment_group layout, a RelativeLayout root with a RecyclerView gvGroupList and
 * an ImageView isWatchGroup, into final public fields. The inflate overloads create the hierarchy
 * and pass its root to bind. bind looks up both children in order and throws on the first one
 * missing. Field names follow the resource IDs gv_group_list and is_watchGroup with underscores
 * removed.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeFragmentGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gvGroupList;

  @NonNull
  public final ImageView isWatchGroup;

  /**
   * Private; bind constructs it only once both children are found.
   */
  private LargeFragmentGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gvGroupList, @NonNull ImageView isWatchGroup) {
    this.rootView = rootView;
    this.gvGroupList = gvGroupList;
    this.isWatchGroup = isWatchGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so this method returns the layout's root; addView below attaches
    // it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.large_fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentGroupBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.gv_group_list;
      RecyclerView gvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (gvGroupList == null) {
        break missingId;
      }

      id = R.id.is_watchGroup;
      ImageView isWatchGroup = ViewBindings.findChildViewById(rootView, id);
      if (isWatchGroup == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast throws ClassCastException.
      return new LargeFragmentGroupBinding((RelativeLayout) rootView, gvGroupList, isWatchGroup);
    }
    // getResourceName converts the numeric ID to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
