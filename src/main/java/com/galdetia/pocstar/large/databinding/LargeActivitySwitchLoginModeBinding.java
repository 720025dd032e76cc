/*
 * Binds the large_activity_switch_login_mode layout to typed fields for a title bar and three text
 * views. inflate inflates the layout, optionally attaches it to a parent and hands the root to
 * bind. bind finds each view by id in a fixed order and constructs the binding only if all are
 * present; otherwise it throws, naming the first missing id.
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

public final class LargeActivitySwitchLoginModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvIccid;

  @NonNull
  public final TextView tvImei;

  private LargeActivitySwitchLoginModeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvAccount, @NonNull TextView tvIccid,
      @NonNull TextView tvImei) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvAccount = tvAccount;
    this.tvIccid = tvIccid;
    this.tvImei = tvImei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySwitchLoginModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySwitchLoginModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, not parent, so bind receives the right tree.
    // Attaching is done below instead.
    View root = inflater.inflate(R.layout.large_activity_switch_login_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run rlTitle, tvAccount, tvIccid, tvImei, so with tvIccid and tvImei both absent, only
   * tvIccid is reported. rootView must be a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static LargeActivitySwitchLoginModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvIccid;
      TextView tvIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvIccid == null) {
        break missingId;
      }

      id = R.id.tvImei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      return new LargeActivitySwitchLoginModeBinding((LinearLayout) rootView, rlTitle, tvAccount,
          tvIccid, tvImei);
    }
    // getResourceName turns the int id into a readable name, such as one ending in :id/tvImei.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
