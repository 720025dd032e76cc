/*
 * Wraps an inflated folder-chooser layout (a LinearLayout root holding a RecyclerView and a second
 * plain view) as typed fields. Both inflate overloads end in bind, which looks up each child by
 * id. If every child is found, bind builds the binding. Otherwise it throws a NullPointerException
 * that names the first missing id's resource name.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Holds the views of the large_view_choose_folder layout. Fields are set once and are never null,
 * since bind refuses to construct with a view missing.
 */
public final class LargeViewChooseFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View view;

  private LargeViewChooseFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull View view) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewChooseFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere, and its own layout_ attributes have no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewChooseFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand below, so the returned view is always
    // the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.large_view_choose_folder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewChooseFolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LargeViewChooseFolderBinding((LinearLayout) rootView, recycler, view);
    }
    // Reached only through a break, so id holds the id that failed. For example, it holds
    // R.id.view when recycler was found but view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
