/*
 * Binds the chat screen layout's views to typed fields, so callers reach them without repeated
 * lookups. Callers either call an inflate overload, which builds the view tree and hands it to
 * bind, or pass an existing tree to bind directly. bind finds six required child views by ID and
 * only then calls the private constructor. Because bind throws on the first absent ID, every
 * returned instance has all its fields set, and getRoot hands back the outer RelativeLayout for
 * the caller to display.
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
import com.galdetia.pocstar.large.biz.widget.SpeakingView;

public final class LargeActivityChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the tree's top view to this type, so
   * the layout's outermost view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final ImageDescribeView imageDescribeView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SpeakingView speakingView;

  private LargeActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatInputView chatInput, @NonNull ImageDescribeView imageDescribeView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlTitle, @NonNull SpeakingView speakingView) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.imageDescribeView = imageDescribeView;
    this.llContainer = llContainer;
    this.llRoot = llRoot;
    this.rlTitle = rlTitle;
    this.speakingView = speakingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params. The
    // explicit addView below does any attaching, which keeps the layout's own root, not the
    // parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.large_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first child
    // not found. For example, if chatInput exists but image_describe_view does not, the exception
    // names image_describe_view and the later IDs are never searched.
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

      id = R.id.speakingView;
      SpeakingView speakingView = ViewBindings.findChildViewById(rootView, id);
      if (speakingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's top view is not a RelativeLayout.
      return new LargeActivityChatBinding((RelativeLayout) rootView, chatInput, imageDescribeView,
          llContainer, llRoot, rlTitle, speakingView);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
