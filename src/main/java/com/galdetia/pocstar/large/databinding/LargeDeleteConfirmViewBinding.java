/*
 * Binds the views of the large_delete_confirm_view layout to typed fields so callers do not need
 * their own lookups. There are two ways to get a binding. One is to call inflate, which builds the
 * layout and passes its root to bind. The other is to call bind directly on a root inflated
 * elsewhere. Either way, bind resolves every child before it builds the object, so an instance
 * only ever holds non-null references; a layout lacking any of them fails with a
 * NullPointerException instead.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeDeleteConfirmViewBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivColse;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final CheckBox userDialogCheck;

    /**
     * Refers to the root view itself, not to a separate child; bind fills it by casting the root
     * instead of searching for it.
     */
    @NonNull
    public final LinearLayout userDialogLay;

    @NonNull
    public final TextView userDialogTittle;

    private LargeDeleteConfirmViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColse,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull CheckBox userDialogCheck,
            @NonNull LinearLayout userDialogLay, @NonNull TextView userDialogTittle) {
        this.rootView = rootView;
        this.ivColse = ivColse;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.userDialogCheck = userDialogCheck;
        this.userDialogLay = userDialogLay;
        this.userDialogTittle = userDialogTittle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeDeleteConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeDeleteConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater create layout params for
        // the root that suit the parent's type without adding it; attaching, when requested, is
        // done separately below.
        View root = inflater.inflate(R.layout.large_delete_confirm_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeDeleteConfirmViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block with id still holding the identifier just
        // searched, so the code after the block knows which view was absent.
        missingId: {
            id = R.id.iv_colse;
            ImageView ivColse = ViewBindings.findChildViewById(rootView, id);
            if (ivColse == null) {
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

            id = R.id.user_dialog_check;
            CheckBox userDialogCheck = ViewBindings.findChildViewById(rootView, id);
            if (userDialogCheck == null) {
                break missingId;
            }

            // The cast runs before the last lookup, so a root that is not a LinearLayout throws
            // ClassCastException even if user_dialog_tittle is also absent.
            LinearLayout userDialogLay = (LinearLayout) rootView;

            id = R.id.user_dialog_tittle;
            TextView userDialogTittle = ViewBindings.findChildViewById(rootView, id);
            if (userDialogTittle == null) {
                break missingId;
            }

            return new LargeDeleteConfirmViewBinding((LinearLayout) rootView, ivColse, tvCancel,
                    tvConfirm, userDialogCheck, userDialogLay, userDialogTittle);
        }
        // getResourceName gives the full name in package:id/entry form; if the tvConfirm lookup
        // failed, the message ends in id/tvConfirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
