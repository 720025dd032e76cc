/*
 * Binds the recorder home layout, a FrameLayout root holding a single RecyclerView. inflate loads
 * the layout and passes the root to bind. bind returns a binding only if the view with ID recycler
 * is found, and throws otherwise.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderHomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recycler;

  private LargeActivityRecorderHomeBinding(FrameLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LargeActivityRecorderHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent after inflating, so parent must then be
   * non-null.
   */
  public static LargeActivityRecorderHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_recorder_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderHomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LargeActivityRecorderHomeBinding((FrameLayout) rootView, recycler);
    }
    // With only one lookup, id can only be R.id.recycler here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
