/*
 * Binds the large_item_debug layout, a LinearLayout root holding a TextView and an EditText, to
 * typed fields. inflate builds the tree and hands the root to bind. bind looks up etRight, then
 * tvLeft, and returns an instance only when both are present.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRight;

  @NonNull
  public final TextView tvLeft;

  private LargeItemDebugBinding(@NonNull LinearLayout rootView, @NonNull EditText etRight,
      @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.etRight = etRight;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but unattached keeps parent's layout params on the root and makes the
    // inflated root the return value. Attachment follows only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.large_item_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported: if both children are absent, only R.id.etRight
    // appears in the message.
    missingId: {
      id = R.id.etRight;
      EditText etRight = ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      return new LargeItemDebugBinding((LinearLayout) rootView, etRight, tvLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
