/*
 * Gives typed access to the two child views of one inflated layout, an ImageView and a
 * RecyclerView, under a LinearLayout root. Both inflate methods hand their root to bind. Bind
 * looks up the image first and the list second, building the object only when both exist.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Holds the views of the large_popup_menu_session_msg layout. Fields are set once and are never
 * null, since bind refuses to construct with a view missing.
 */
public final class LargePopupMenuSessionMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuTriangle;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private LargePopupMenuSessionMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuTriangle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.menuTriangle = menuTriangle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargePopupMenuSessionMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargePopupMenuSessionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned; the parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.large_popup_menu_session_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargePopupMenuSessionMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.menuTriangle;
      ImageView menuTriangle = ViewBindings.findChildViewById(rootView, id);
      if (menuTriangle == null) {
        break missingId;
      }

      // Checked after menuTriangle, so a layout missing both views reports menuTriangle.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new LargePopupMenuSessionMsgBinding((LinearLayout) rootView, menuTriangle, recycler);
    }
    // id holds the id of whichever lookup broke out, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
