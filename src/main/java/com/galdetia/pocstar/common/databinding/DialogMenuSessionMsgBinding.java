/*
 * Inflates or wraps the dialog_menu_session_msg layout and exposes its close button and
 * RecyclerView as non-null fields. Both inflate overloads end in bind, which looks the children up
 * by id in a fixed order and throws NullPointerException naming the first id that is absent. The
 * root is cast to LinearLayout, so a layout with a different root type fails with
 * ClassCastException.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.R;

/**
 * Holds the views of the dialog_menu_session_msg layout. Fields are set once and are never null,
 * since bind refuses to construct with a view missing.
 */
public final class DialogMenuSessionMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibCloseLoginSet;

  @NonNull
  public final RecyclerView recycler;

  private DialogMenuSessionMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibCloseLoginSet, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.ibCloseLoginSet = ibCloseLoginSet;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuSessionMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuSessionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params to the
    // root without adding it; the root is added separately below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_menu_session_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuSessionMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ibCloseLoginSet;
      ImageButton ibCloseLoginSet = ViewBindings.findChildViewById(rootView, id);
      if (ibCloseLoginSet == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new DialogMenuSessionMsgBinding((LinearLayout) rootView, ibCloseLoginSet, recycler);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // readable name such as package:id/recycler for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
