/*
 * Binds the large_activity_video_record layout: a LinearLayout root holding a refreshable list, a
 * title bar and a search widget. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves the four children by id in a fixed order and either builds the object or
 * throws a NullPointerException naming the first id it did not find. Every field is final and
 * non-null once construction returns.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.CommonEditTextViewGroup;

public final class LargeActivityVideoRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final CommonEditTextViewGroup vgSearch;

  private LargeActivityVideoRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refresh, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvRecord, @NonNull CommonEditTextViewGroup vgSearch) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.rvRecord = rvRecord;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's own root; it is added to
    // the parent afterwards only when asked, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.large_activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityVideoRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // refresh is checked first, so if it is missing the error names refresh even when other ids
      // are also absent.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.vgSearch;
      // The lookup returns whatever type the caller's variable expects, so a view of another class
      // under this id throws a ClassCastException on assignment rather than returning null.
      CommonEditTextViewGroup vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws a ClassCastException once all
      // four children have been found.
      return new LargeActivityVideoRecordBinding((LinearLayout) rootView, refresh, rlTitle,
          rvRecord, vgSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
