/*
 * Gives typed references to seven child views of one inflated layout under a LinearLayout root,
 * two of them project widget types from other packages. The inflate methods build the view tree
 * and hand its root to bind. Bind resolves each child by id in declaration order and calls the
 * private constructor only when all are found. Otherwise it throws with the resource name of the
 * first missing id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.voicebutton.VoiceButton;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.EditTextHandleKeycodeBack;

/**
 * Holds the views of the large_view_chat_input layout. Fields are set once and are never null,
 * since bind refuses to construct with a view missing.
 */
public final class LargeViewChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextHandleKeycodeBack etInput;

  @NonNull
  public final ImageView ivInputType;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final VoiceButton voiceBtn;

  /**
   * Private; every instance is built by bind with views it has already checked.
   */
  private LargeViewChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextHandleKeycodeBack etInput, @NonNull ImageView ivInputType,
      @NonNull ImageView ivMore, @NonNull LinearLayout llVoice, @NonNull RecyclerView recycler,
      @NonNull TextView tvSend, @NonNull VoiceButton voiceBtn) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivInputType = ivInputType;
    this.ivMore = ivMore;
    this.llVoice = llVoice;
    this.recycler = recycler;
    this.tvSend = tvSend;
    this.voiceBtn = voiceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than the parent, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.large_view_chat_input, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewChatInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.etInput;
      // The target type comes from this declaration, so a view with this id of another class
      // throws ClassCastException at the assignment instead of returning null.
      EditTextHandleKeycodeBack etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivInputType;
      ImageView ivInputType = ViewBindings.findChildViewById(rootView, id);
      if (ivInputType == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The XML id is ll_voice; the field name llVoice is its camel-case form, so search the
      // layout by the underscore name.
      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.voiceBtn;
      // Last lookup; when several views are missing, the earliest in this sequence is the one
      // reported.
      VoiceButton voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      return new LargeViewChatInputBinding((LinearLayout) rootView, etInput, ivInputType, ivMore,
          llVoice, recycler, tvSend, voiceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
