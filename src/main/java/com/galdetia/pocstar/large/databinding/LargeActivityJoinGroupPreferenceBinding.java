/*
 * Binds the join group preference layout, which has two text views used as choice buttons and a
 * title bar under a LinearLayout root. The inflate methods funnel into bind, which looks up
 * btnAutoJoinDefault, btnNoAutoJoinDefault and rlTitle in that order. bind either returns a
 * binding with all three set or throws, naming the first one it could not find.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeActivityJoinGroupPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAutoJoinDefault;

  @NonNull
  public final TextView btnNoAutoJoinDefault;

  @NonNull
  public final RelativeLayout rlTitle;

  private LargeActivityJoinGroupPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAutoJoinDefault, @NonNull TextView btnNoAutoJoinDefault,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.btnAutoJoinDefault = btnAutoJoinDefault;
    this.btnNoAutoJoinDefault = btnNoAutoJoinDefault;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityJoinGroupPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityJoinGroupPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, with attach false. Adding to the parent is
    // left to the flag below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_join_group_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityJoinGroupPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Writing id before each lookup means the break carries the failed ID out of the block. For
    // example, if both buttons are missing, only btnAutoJoinDefault is reported.
    missingId: {
      id = R.id.btnAutoJoinDefault;
      TextView btnAutoJoinDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoJoinDefault == null) {
        break missingId;
      }

      id = R.id.btnNoAutoJoinDefault;
      TextView btnNoAutoJoinDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAutoJoinDefault == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Only reached once every lookup has succeeded. The root must be a LinearLayout for the
      // cast.
      return new LargeActivityJoinGroupPreferenceBinding((LinearLayout) rootView,
          btnAutoJoinDefault, btnNoAutoJoinDefault, rlTitle);
    }
    // The message uses the full resource name of the missing ID rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
