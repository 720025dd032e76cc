/*
 * Binds the large_fragment_msg layout, whose root is a RelativeLayout, to typed fields for an
 * unread-count tip row, its count TextView, a RecyclerView and a SwipeRefreshLayout. inflate
 * builds the view tree and hands its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. An instance exists only if all four children were found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeFragmentMsgBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; the four public fields are views found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUnreadCountTip;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tvUnreadCount;

  private LargeFragmentMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUnreadCountTip, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.llUnreadCountTip = llUnreadCountTip;
    this.recycler = recycler;
    this.refresh = refresh;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps parent's layout params on the root while returning the
    // inflated root itself. The root is attached by hand afterwards only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.large_fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, leaving id on the failing view. With
    // refresh absent, the thrown message names R.id.refresh and tvUnreadCount is never searched.
    missingId: {
      id = R.id.llUnreadCountTip;
      LinearLayout llUnreadCountTip = ViewBindings.findChildViewById(rootView, id);
      if (llUnreadCountTip == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new LargeFragmentMsgBinding((RelativeLayout) rootView, llUnreadCountTip, recycler,
          refresh, tvUnreadCount);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
