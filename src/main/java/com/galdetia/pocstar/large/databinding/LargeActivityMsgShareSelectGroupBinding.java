/*
 * Gives typed access to the root of the large_activity_msg_share_select_group layout and three
 * views inside it, so callers avoid repeated id lookups. Both inflate overloads create the view
 * tree and pass it to bind. bind looks up each required child by id in a fixed order and builds
 * the object through the private constructor only if all of them are found. If a child is missing,
 * the lookup stops and an exception names that view's resource, so a layout that loses an id fails
 * at bind time rather than at a later field access.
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
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;

public final class LargeActivityMsgShareSelectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  private LargeActivityMsgShareSelectGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rl, @NonNull RecyclerView rvGroup,
      @NonNull CommonEditTextViewGroup vgSearch) {
    this.rootView = rootView;
    this.rl = rl;
    this.rvGroup = rvGroup;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMsgShareSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMsgShareSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns the layout's own root. The explicit addView below does the attaching when asked, so
    // bind receives the same view either way.
    View root = inflater.inflate(R.layout.large_activity_msg_share_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMsgShareSelectGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; the cast assumes the layout root is a
      // LinearLayout.
      return new LargeActivityMsgShareSelectGroupBinding((LinearLayout) rootView, rl, rvGroup,
          vgSearch);
    }
    // Example: if rl is found but rvGroup is not, id still holds R.id.rvGroup when the block is
    // left, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
