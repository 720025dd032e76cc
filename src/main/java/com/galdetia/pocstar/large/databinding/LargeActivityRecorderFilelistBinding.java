/*
 * Binds the recorder file list layout: a LinearLayout root with an ImageView, a RecyclerView and a
 * TextView. It uses the same ivback and recycler IDs as the file home binding and adds tvtitle.
 * bind checks the three in that order and throws on the first one absent, so a constructed binding
 * holds no null views.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderFilelistBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivback;

  public final RecyclerView recycler;

  public final TextView tvtitle;

  private LargeActivityRecorderFilelistBinding(LinearLayout rootView, ImageView ivback,
      RecyclerView recycler, TextView tvtitle) {
    this.rootView = rootView;
    this.ivback = ivback;
    this.recycler = recycler;
    this.tvtitle = tvtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityRecorderFilelistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by an explicit addView after inflation, not by the inflater, so the
   * inflated root is returned either way.
   */
  public static LargeActivityRecorderFilelistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_recorder_filelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderFilelistBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivback;
      ImageView ivback = ViewBindings.findChildViewById(rootView, id);
      if (ivback == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // tvtitle is checked last, so a root that has ivback and recycler but no tvtitle still fails
      // here.
      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      return new LargeActivityRecorderFilelistBinding((LinearLayout) rootView, ivback, recycler,
          tvtitle);
    }
    // The message joins the fixed prefix with the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
