/*
 * Binds the views of the small_activity_message layout, whose LinearLayout root holds a
 * RecyclerView and a SmallPocStatusView. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves the two children by id and throws a NullPointerException naming the first id
 * it cannot find. Otherwise it wraps the views in a holder whose fields are final, so callers
 * reach the children through the public fields and the root through getRoot.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivityMessageBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type, which lets getRoot return the
   * concrete class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmallPocStatusView messageStates;

  private SmallActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageList, @NonNull SmallPocStatusView messageStates) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.messageStates = messageStates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and attach
    // stays false. The returned tree is therefore the inflated LinearLayout itself, not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.small_activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.messageStates;
      SmallPocStatusView messageStates = ViewBindings.findChildViewById(rootView, id);
      if (messageStates == null) {
        break missingId;
      }

      return new SmallActivityMessageBinding((LinearLayout) rootView, messageList, messageStates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
