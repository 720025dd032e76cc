/*
 * Holds typed references to the left button, right button and title text of the bottom
 * double-button layout, whose root is a LinearLayout. inflate creates the tree from the layout
 * resource and always finishes through bind. bind resolves the three children in a fixed order and
 * only then calls the private constructor. If any child is absent, bind throws instead of
 * returning a partly filled object.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;

public final class SmallActivityBottomDoubleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doubleButtonLeft;

  @NonNull
  public final TextView doubleButtonRight;

  @NonNull
  public final TextView doubleButtonTittle;

  private SmallActivityBottomDoubleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doubleButtonLeft, @NonNull TextView doubleButtonRight,
      @NonNull TextView doubleButtonTittle) {
    this.rootView = rootView;
    this.doubleButtonLeft = doubleButtonLeft;
    this.doubleButtonRight = doubleButtonRight;
    this.doubleButtonTittle = doubleButtonTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallActivityBottomDoubleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallActivityBottomDoubleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; a passed parent only supplies layout parameters. The next
    // lines add the view to parent themselves, so they dereference it whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.small_activity_bottom_double_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallActivityBottomDoubleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run left, right, then title. The first null jumps past the return to the throw with
    // id still holding that view's ID, so only one missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.doubleButtonLeft;
      TextView doubleButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (doubleButtonLeft == null) {
        break missingId;
      }

      id = R.id.doubleButtonRight;
      TextView doubleButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (doubleButtonRight == null) {
        break missingId;
      }

      id = R.id.doubleButtonTittle;
      TextView doubleButtonTittle = ViewBindings.findChildViewById(rootView, id);
      if (doubleButtonTittle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with a ClassCastException, even
      // after all children were found.
      return new SmallActivityBottomDoubleButtonBinding((LinearLayout) rootView, doubleButtonLeft,
          doubleButtonRight, doubleButtonTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
