/*
 * Gives a screen typed access to the large_activity_msg_send_image_preview layout, which pairs a
 * ViewPager with an IndicatorView. inflate expands the layout unattached, adds it to the parent
 * when asked and passes the root to bind. bind finds the four children by id and builds the
 * binding, or throws with the first id it could not find.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.pocstar.common.biz.widget.pagerecycler.IndicatorView;
import com.galdetia.pocstar.large.R;

/**
 * Holds the views of the large_activity_msg_send_image_preview layout. Fields are set once and are
 * never null, since bind refuses to construct with a view missing.
 */
public final class LargeActivityMsgSendImagePreviewBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a different top element in the layout throws
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from the common module's pagerecycler package, and the layout must declare exactly that
   * class for this id.
   */
  @NonNull
  public final IndicatorView idv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ViewPager viewPager;

  private LargeActivityMsgSendImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorView idv, @NonNull ImageView imgBack, @NonNull TextView tvRight,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.idv = idv;
    this.imgBack = imgBack;
    this.tvRight = tvRight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivityMsgSendImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivityMsgSendImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned View is the layout root that bind expects.
    // When attachToParent is true, the addView call then needs a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_msg_send_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivityMsgSendImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // id is assigned before each search, so breaking out leaves it set to the absent view. Lookups
    // run in the order idv, imgBack, tvRight, viewPager.
    missingId: {
      id = R.id.idv;
      IndicatorView idv = ViewBindings.findChildViewById(rootView, id);
      if (idv == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LargeActivityMsgSendImagePreviewBinding((RelativeLayout) rootView, idv, imgBack,
          tvRight, viewPager);
    }
    // getResourceName maps the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
