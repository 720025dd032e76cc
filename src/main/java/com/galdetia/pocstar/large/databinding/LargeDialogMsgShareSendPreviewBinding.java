/*
 * Binds the large_dialog_msg_share_send_preview layout, whose LinearLayout root holds a CardView,
 * an ImageView and three TextViews. inflate builds the tree and passes it to bind. bind fetches
 * the five children in a fixed order, and it returns a binding only if none is null; otherwise it
 * reports the first absent one through a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeDialogMsgShareSendPreviewBinding implements ViewBinding {
    /**
     * Not public; getRoot exposes it with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cv;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvGroupName;

    private LargeDialogMsgShareSendPreviewBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
            @NonNull ImageView ivImg, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.cv = cv;
        this.ivImg = ivImg;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeDialogMsgShareSendPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and never attaches, so the root is returned detached and without
        // container-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeDialogMsgShareSendPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; any attaching is done by the explicit addView that
        // follows.
        View root = inflater.inflate(R.layout.large_dialog_msg_share_send_preview, parent, false);
        // A true flag with a null parent makes this call fail, so callers that attach must supply
        // the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeDialogMsgShareSendPreviewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Every failed lookup jumps past the return to the error code below, with id naming the
        // view that failed.
        missingId: {
            id = R.id.cv;
            // The cast to CardView happens at this assignment, so a view of another class under
            // this id throws ClassCastException instead of being reported as missing.
            CardView cv = ViewBindings.findChildViewById(rootView, id);
            if (cv == null) {
                break missingId;
            }

            id = R.id.ivImg;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // Casting the root comes last, so a root that is not a LinearLayout fails only after
            // all five lookups succeed.
            return new LargeDialogMsgShareSendPreviewBinding((LinearLayout) rootView, cv, ivImg, tvCancel,
                    tvConfirm, tvGroupName);
        }
        // The message carries the full package:id/entry name; a missing tvGroupName gives a name
        // ending in id/tvGroupName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
