/*
 * Binds the large_item_chat_express layout to typed fields: an ImageView and a TextView inside a
 * LinearLayout root, plus item, which is that same root. inflate creates the tree and hands it to
 * bind. bind resolves img and txt by id and builds the instance only if both exist.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemChatExpressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView txt;

  private LargeItemChatExpressBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout item, @NonNull TextView txt) {
    this.rootView = rootView;
    this.img = img;
    this.item = item;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemChatExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemChatExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is the inflated root rather than parent because attachment is done
    // separately. That happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.large_item_chat_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemChatExpressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // item is the root view itself, so it needs no lookup and cannot be null; it and rootView
      // refer to the same LinearLayout.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new LargeItemChatExpressBinding((LinearLayout) rootView, img, item, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
