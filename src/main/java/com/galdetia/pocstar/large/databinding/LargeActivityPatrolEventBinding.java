/*
 * Gives typed access to the large_activity_patrol_event layout, whose root is a RelativeLayout,
 * and to five views under it, among them the app's ChatInputView and ImageDescribeView widgets.
 * inflate builds the tree and passes it to bind. bind finds each child by id in order and
 * constructs the instance only after all five are found; the first missing one is named in a
 * NullPointerException.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.ChatInputView;
import com.galdetia.pocstar.large.biz.widget.ImageDescribeView;

public final class LargeActivityPatrolEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final ImageDescribeView imageDescribeView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * A LinearLayout found by its ll_root id through a child lookup, so it is a different view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  private LargeActivityPatrolEventBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatInputView chatInput, @NonNull ImageDescribeView imageDescribeView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.imageDescribeView = imageDescribeView;
    this.llContainer = llContainer;
    this.llRoot = llRoot;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityPatrolEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityPatrolEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent; addView
    // attaches it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.large_activity_patrol_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityPatrolEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If several children are missing, only the first in this order is reported: chatInput,
    // image_describe_view, llContainer, ll_root, rlTitle.
    missingId: {
      id = R.id.chatInput;
      ChatInputView chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.image_describe_view;
      ImageDescribeView imageDescribeView = ViewBindings.findChildViewById(rootView, id);
      if (imageDescribeView == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Here the cast is to RelativeLayout, matching getRoot's return type; a root of another type
      // fails with ClassCastException.
      return new LargeActivityPatrolEventBinding((RelativeLayout) rootView, chatInput,
          imageDescribeView, llContainer, llRoot, rlTitle);
    }
    // Example: a layout without image_describe_view leaves the block with id set to
    // R.id.image_describe_view, after chatInput was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
