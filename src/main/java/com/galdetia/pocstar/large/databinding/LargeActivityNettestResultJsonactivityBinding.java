/*
 * Gives typed access to the large_activity_nettest_result_jsonactivity layout. The LinearLayout
 * root is exposed both through getRoot and through the field main, alongside a RelativeLayout and
 * a TextView found by id. inflate builds the tree and passes it to bind, which checks the two
 * children in order and throws, naming the first one that is missing.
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

public final class LargeActivityNettestResultJsonactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvResult;

  private LargeActivityNettestResultJsonactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RelativeLayout rlTitle, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.main = main;
    this.rlTitle = rlTitle;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityNettestResultJsonactivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityNettestResultJsonactivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_nettest_result_jsonactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityNettestResultJsonactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when both children are present.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // main and the first argument are the same view, cast twice.
      return new LargeActivityNettestResultJsonactivityBinding((LinearLayout) rootView, main,
          rlTitle, tvResult);
    }
    // Example: if rlTitle is present and tvResult is not, id is R.id.tvResult when the block is
    // left, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
