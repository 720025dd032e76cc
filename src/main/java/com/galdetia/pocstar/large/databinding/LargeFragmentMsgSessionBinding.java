/*
 * Binds the large_fragment_msg_session layout, a LinearLayout root holding an add-session row, a
 * RecyclerView and a SwipeRefreshLayout, to typed public fields. inflate creates the tree and
 * passes its root to bind, and bind can also be given a root inflated elsewhere. bind resolves the
 * three children in a fixed order, then either returns a fully populated instance or throws.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeFragmentMsgSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSessionAdd;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private LargeFragmentMsgSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSessionAdd, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.llSessionAdd = llSessionAdd;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFragmentMsgSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFragmentMsgSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but unattached resolves layout params against parent while keeping the
    // inflated root as the return value. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.large_fragment_msg_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeFragmentMsgSessionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that the break carries it out of the block. If llSessionAdd
    // is found but recycler is not, recycler's id is reported and refresh is never looked up.
    missingId: {
      id = R.id.llSessionAdd;
      LinearLayout llSessionAdd = ViewBindings.findChildViewById(rootView, id);
      if (llSessionAdd == null) {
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

      return new LargeFragmentMsgSessionBinding((LinearLayout) rootView, llSessionAdd, recycler,
          refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
