/*
 * Binds the large_dialog_voice_send_invite layout, a RelativeLayout root with an ImageView
 * btnCancel, a Chronometer and a TextView tvContent, into final public fields. Both inflate
 * overloads end in bind, which finds each child once and throws a NullPointerException naming the
 * first absent ID. Instances hold only references to views owned by the bound hierarchy.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeDialogVoiceSendInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView tvContent;

  /**
   * Reachable only through bind, after all three children have been found.
   */
  private LargeDialogVoiceSendInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Chronometer chronometer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.chronometer = chronometer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeDialogVoiceSendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeDialogVoiceSendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching is a separate addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.large_dialog_voice_send_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeDialogVoiceSendInviteBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it identifies the missing view.
    int id;
    missingId: {
      // Searched in the order btnCancel, chronometer, tvContent; with btnCancel absent, the other
      // two are never looked up.
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new LargeDialogVoiceSendInviteBinding((RelativeLayout) rootView, btnCancel, chronometer,
          tvContent);
    }
    // Turns the integer ID into its package:type/entry name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
