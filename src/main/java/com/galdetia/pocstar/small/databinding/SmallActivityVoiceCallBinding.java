/*
 * Binds the small_activity_voice_call layout. inflate builds the tree and calls bind, which finds
 * three AutoFocusMarqueeTextViews and a SmallPocStatusView by id, in that order. bind then passes
 * them with the LinearLayout root to the private constructor. The result gives callers direct
 * final references to these views and, through getRoot, the root to show.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

public final class SmallActivityVoiceCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFocusMarqueeTextView textCallState;

  @NonNull
  public final AutoFocusMarqueeTextView textCallTime;

  @NonNull
  public final AutoFocusMarqueeTextView textCallUsername;

  @NonNull
  public final SmallPocStatusView voiceStates;

  /**
   * Three parameters share the type AutoFocusMarqueeTextView, so the order here must match the
   * call in bind or the state, time and username fields would point at each other's views.
   */
  private SmallActivityVoiceCallBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFocusMarqueeTextView textCallState,
      @NonNull AutoFocusMarqueeTextView textCallTime,
      @NonNull AutoFocusMarqueeTextView textCallUsername,
      @NonNull SmallPocStatusView voiceStates) {
    this.rootView = rootView;
    this.textCallState = textCallState;
    this.textCallTime = textCallTime;
    this.textCallUsername = textCallUsername;
    this.voiceStates = voiceStates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true it is added afterwards,
    // and a null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.small_activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityVoiceCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids use underscores, as in text_call_state, while the fields use camel case;
      // the last id, voiceStates, matches its field as written.
      id = R.id.text_call_state;
      // The lookup result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here.
      AutoFocusMarqueeTextView textCallState = ViewBindings.findChildViewById(rootView, id);
      if (textCallState == null) {
        break missingId;
      }

      id = R.id.text_call_time;
      AutoFocusMarqueeTextView textCallTime = ViewBindings.findChildViewById(rootView, id);
      if (textCallTime == null) {
        break missingId;
      }

      id = R.id.text_call_username;
      AutoFocusMarqueeTextView textCallUsername = ViewBindings.findChildViewById(rootView, id);
      if (textCallUsername == null) {
        break missingId;
      }

      id = R.id.voiceStates;
      SmallPocStatusView voiceStates = ViewBindings.findChildViewById(rootView, id);
      if (voiceStates == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SmallActivityVoiceCallBinding((LinearLayout) rootView, textCallState,
          textCallTime, textCallUsername, voiceStates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with all three text views present but voiceStates absent, the last check breaks and
    // the message names R.id.voiceStates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
