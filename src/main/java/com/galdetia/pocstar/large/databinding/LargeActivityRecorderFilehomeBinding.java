/*
 * Binds the recorder file home layout: a LinearLayout root with an ImageView and a RecyclerView.
 * The inflate overloads inflate the layout and pass its root to bind. bind resolves both children
 * by ID, ivback before recycler.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderFilehomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivback;

  public final RecyclerView recycler;

  private LargeActivityRecorderFilehomeBinding(LinearLayout rootView, ImageView ivback,
      RecyclerView recycler) {
    this.rootView = rootView;
    this.ivback = ivback;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no layout params from a
   * container.
   */
  public static LargeActivityRecorderFilehomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityRecorderFilehomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_recorder_filehome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderFilehomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivback;
      // A missing ivback throws before recycler is searched, because id is set first and the block
      // is left at the first null.
      ImageView ivback = ViewBindings.findChildViewById(rootView, id);
      if (ivback == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LargeActivityRecorderFilehomeBinding((LinearLayout) rootView, ivback, recycler);
    }
    // The resource name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
