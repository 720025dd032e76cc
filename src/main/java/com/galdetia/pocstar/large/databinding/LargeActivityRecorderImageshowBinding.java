/*
 * Binds the image display layout: a FrameLayout root holding one PhotoView. Both inflate overloads
 * end in bind, which finds the PhotoView by the ID photo and throws if it is absent. The photo
 * field is therefore non-null in any instance.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galdetia.pocstar.large.R;

public final class LargeActivityRecorderImageshowBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PhotoView photo;

  private LargeActivityRecorderImageshowBinding(FrameLayout rootView, PhotoView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LargeActivityRecorderImageshowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityRecorderImageshowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterward keeps the return value the layout root. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.large_activity_recorder_imageshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityRecorderImageshowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new LargeActivityRecorderImageshowBinding((FrameLayout) rootView, photo);
    }
    // Only R.id.photo can reach this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
