/*
 * Binds the large_item_config_platform layout, whose whole tree is a single TextView, so the root
 * and btnPlatform are the same view. inflate creates it and passes it to bind, which performs no
 * child lookups.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.large.R;

public final class LargeItemConfigPlatformBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnPlatform;

  private LargeItemConfigPlatformBinding(@NonNull TextView rootView,
      @NonNull TextView btnPlatform) {
    this.rootView = rootView;
    this.btnPlatform = btnPlatform;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemConfigPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemConfigPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_config_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemConfigPlatformBinding bind(@NonNull View rootView) {
    // Since nothing is looked up by id, the only failure bind reports itself is a null root, named
    // by the message rootView. A root that is not a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView btnPlatform = (TextView) rootView;

    return new LargeItemConfigPlatformBinding((TextView) rootView, btnPlatform);
  }
}
