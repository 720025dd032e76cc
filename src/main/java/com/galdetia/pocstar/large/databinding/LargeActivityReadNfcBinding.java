/*
 * Binds the NFC reading layout, whose RelativeLayout root is exposed both through getRoot and as
 * activityMain, alongside two TextViews. inflate loads the layout and delegates to bind, which
 * looks up the two text views and throws if either is absent.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityReadNfcBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout activityMain;

  public final TextView textView;

  public final TextView tvNfctext;

  private LargeActivityReadNfcBinding(RelativeLayout rootView, RelativeLayout activityMain,
      TextView textView, TextView tvNfctext) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.textView = textView;
    this.tvNfctext = tvNfctext;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LargeActivityReadNfcBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityReadNfcBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment happens by hand after inflating, so a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.large_activity_read_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityReadNfcBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself fills activityMain without any lookup. This cast runs first, so a root
      // that is not a RelativeLayout throws ClassCastException before any ID is checked.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_nfctext;
      TextView tvNfctext = ViewBindings.findChildViewById(rootView, id);
      if (tvNfctext == null) {
        break missingId;
      }

      return new LargeActivityReadNfcBinding((RelativeLayout) rootView, activityMain, textView,
          tvNfctext);
    }
    // id still holds the ID of the missing view, textView or tv_nfctext, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
