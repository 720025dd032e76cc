/*
 * Inflates or wraps the large edit-text layout and exposes its text field with three icons: clear,
 * left and password display. Each inflate method builds the tree and passes it to bind. Bind looks
 * up the four children in a fixed order and builds the binding only if all of them exist.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeViewCommonEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPasswordDisplay;

  /**
   * Private, so the only way to get an instance is bind, after every child has been found.
   */
  private LargeViewCommonEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClear, @NonNull ImageView ivLeft,
      @NonNull ImageView ivPasswordDisplay) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.ivLeft = ivLeft;
    this.ivPasswordDisplay = ivPasswordDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeViewCommonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is left without container layout params
    // and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeViewCommonEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.large_view_common_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewCommonEditTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivPasswordDisplay;
      ImageView ivPasswordDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordDisplay == null) {
        break missingId;
      }

      // The cast to LinearLayout is made only after all four lookups succeed; a root of any other
      // type throws ClassCastException here.
      return new LargeViewCommonEditTextBinding((LinearLayout) rootView, etContent, ivClear, ivLeft,
          ivPasswordDisplay);
    }
    // getResourceName turns the failing numeric id into its resource name, so the exception
    // message reads as a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
