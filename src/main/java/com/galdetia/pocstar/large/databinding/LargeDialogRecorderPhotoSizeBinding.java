/*
 * Wraps the inflated large_dialog_recorder_photo_size layout in an object whose final fields point
 * straight at its views: a ScrollView root, five LinearLayout rows and five RadioButtons. Callers
 * either inflate the layout through one of the two inflate overloads or hand an existing root to
 * bind. Both paths end in bind, which looks up every child once and throws if any is absent. The
 * instance keeps no other state and only references views owned by the hierarchy it was bound to.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeDialogRecorderPhotoSizeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose ScrollView return type narrows the View that
   * the ViewBinding interface declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout ll16m;

  @NonNull
  public final LinearLayout ll30m;

  @NonNull
  public final LinearLayout ll40m;

  @NonNull
  public final LinearLayout ll4m;

  @NonNull
  public final LinearLayout ll8m;

  @NonNull
  public final RadioButton rb16m;

  @NonNull
  public final RadioButton rb30m;

  @NonNull
  public final RadioButton rb40m;

  @NonNull
  public final RadioButton rb4m;

  @NonNull
  public final RadioButton rb8m;

  /**
   * Private, so an instance exists only after bind has found all ten views non-null.
   */
  private LargeDialogRecorderPhotoSizeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout ll16m, @NonNull LinearLayout ll30m, @NonNull LinearLayout ll40m,
      @NonNull LinearLayout ll4m, @NonNull LinearLayout ll8m, @NonNull RadioButton rb16m,
      @NonNull RadioButton rb30m, @NonNull RadioButton rb40m, @NonNull RadioButton rb4m,
      @NonNull RadioButton rb8m) {
    this.rootView = rootView;
    this.ll16m = ll16m;
    this.ll30m = ll30m;
    this.ll40m = ll40m;
    this.ll4m = ll4m;
    this.ll8m = ll8m;
    this.rb16m = rb16m;
    this.rb30m = rb30m;
    this.rb40m = rb40m;
    this.rb4m = rb4m;
    this.rb8m = rb8m;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeDialogRecorderPhotoSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no parent to resolve against, and nothing
    // is attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeDialogRecorderPhotoSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching lets parent supply layout parameters for the root,
    // while the actual attach happens below; parent must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.large_dialog_recorder_photo_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeDialogRecorderPhotoSizeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still holds the ID of the first view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order: if ll16m is found but ll30m is not, the break leaves id
      // at R.id.ll30m and the exception names that entry.
      id = R.id.ll16m;
      LinearLayout ll16m = ViewBindings.findChildViewById(rootView, id);
      if (ll16m == null) {
        break missingId;
      }

      id = R.id.ll30m;
      LinearLayout ll30m = ViewBindings.findChildViewById(rootView, id);
      if (ll30m == null) {
        break missingId;
      }

      id = R.id.ll40m;
      LinearLayout ll40m = ViewBindings.findChildViewById(rootView, id);
      if (ll40m == null) {
        break missingId;
      }

      id = R.id.ll4m;
      LinearLayout ll4m = ViewBindings.findChildViewById(rootView, id);
      if (ll4m == null) {
        break missingId;
      }

      id = R.id.ll8m;
      LinearLayout ll8m = ViewBindings.findChildViewById(rootView, id);
      if (ll8m == null) {
        break missingId;
      }

      id = R.id.rb16m;
      RadioButton rb16m = ViewBindings.findChildViewById(rootView, id);
      if (rb16m == null) {
        break missingId;
      }

      id = R.id.rb30m;
      RadioButton rb30m = ViewBindings.findChildViewById(rootView, id);
      if (rb30m == null) {
        break missingId;
      }

      id = R.id.rb40m;
      RadioButton rb40m = ViewBindings.findChildViewById(rootView, id);
      if (rb40m == null) {
        break missingId;
      }

      id = R.id.rb4m;
      RadioButton rb4m = ViewBindings.findChildViewById(rootView, id);
      if (rb4m == null) {
        break missingId;
      }

      id = R.id.rb8m;
      RadioButton rb8m = ViewBindings.findChildViewById(rootView, id);
      if (rb8m == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root passed in to be a
      // ScrollView itself and throws ClassCastException otherwise.
      return new LargeDialogRecorderPhotoSizeBinding((ScrollView) rootView, ll16m, ll30m, ll40m,
          ll4m, ll8m, rb16m, rb30m, rb40m, rb4m, rb8m);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
