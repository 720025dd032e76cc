/*
 * Binds the small_activity_message_detail layout: a LinearLayout root whose six required children
 * are four SmallTextViews, a ScrollView and a SmallPocStatusView. inflate builds the tree and
 * passes it to bind. bind looks the children up one id at a time in a fixed order and either
 * throws on the first one absent or builds the holder with every reference set. The holder keeps
 * no other state; each field is final and assigned once in the private constructor.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;
import com.galdetia.pocstar.small.biz.widget.SmallTextView;

public final class SmallActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallTextView messageDetailAuthor;

  @NonNull
  public final ScrollView messageDetailScroll;

  @NonNull
  public final SmallPocStatusView messageDetailStates;

  @NonNull
  public final SmallTextView messageDetailText;

  @NonNull
  public final SmallTextView messageDetailTime;

  @NonNull
  public final SmallTextView messageDetailType;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SmallActivityMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SmallTextView messageDetailAuthor, @NonNull ScrollView messageDetailScroll,
      @NonNull SmallPocStatusView messageDetailStates, @NonNull SmallTextView messageDetailText,
      @NonNull SmallTextView messageDetailTime, @NonNull SmallTextView messageDetailType) {
    this.rootView = rootView;
    this.messageDetailAuthor = messageDetailAuthor;
    this.messageDetailScroll = messageDetailScroll;
    this.messageDetailStates = messageDetailStates;
    this.messageDetailText = messageDetailText;
    this.messageDetailTime = messageDetailTime;
    this.messageDetailType = messageDetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // params. The root of the returned tree stays the inflated LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.small_activity_message_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The labelled block lets every failed lookup jump to the one shared error path below; only a
    // full run through all six lookups reaches the return.
    missingId: {
      id = R.id.messageDetailAuthor;
      SmallTextView messageDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailAuthor == null) {
        break missingId;
      }

      id = R.id.messageDetailScroll;
      ScrollView messageDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailScroll == null) {
        break missingId;
      }

      id = R.id.messageDetailStates;
      SmallPocStatusView messageDetailStates = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailStates == null) {
        break missingId;
      }

      id = R.id.messageDetailText;
      SmallTextView messageDetailText = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailText == null) {
        break missingId;
      }

      id = R.id.messageDetailTime;
      SmallTextView messageDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailTime == null) {
        break missingId;
      }

      id = R.id.messageDetailType;
      SmallTextView messageDetailType = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailType == null) {
        break missingId;
      }

      return new SmallActivityMessageDetailBinding((LinearLayout) rootView, messageDetailAuthor,
          messageDetailScroll, messageDetailStates, messageDetailText, messageDetailTime,
          messageDetailType);
    }
    // id still holds the lookup that failed. For example, if messageDetailText is absent, the
    // first three lookups pass, id ends at R.id.messageDetailText, and that resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
