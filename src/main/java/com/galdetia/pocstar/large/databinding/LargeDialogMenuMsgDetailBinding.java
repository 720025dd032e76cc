/*
 * Binds the large_dialog_menu_msg_detail layout to six typed references: the LinearLayout root,
 * three nested LinearLayouts and two TextViews. inflate creates the view tree and delegates to
 * bind; bind looks up each required descendant in turn and builds the binding only when all five
 * are present. Otherwise it throws a NullPointerException naming the first missing view.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeDialogMenuMsgDetailBinding implements ViewBinding {
    /**
     * Private and non-null; getRoot returns it as a LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llShareAndSave;

    @NonNull
    public final LinearLayout rlSave;

    @NonNull
    public final LinearLayout rlShare;

    @NonNull
    public final TextView tvForwardTip;

    @NonNull
    public final TextView tvSaveTip;

    /**
     * Only bind calls this, after confirming that every argument is non-null.
     */
    private LargeDialogMenuMsgDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llShareAndSave, @NonNull LinearLayout rlSave, @NonNull LinearLayout rlShare,
            @NonNull TextView tvForwardTip, @NonNull TextView tvSaveTip) {
        this.rootView = rootView;
        this.llShareAndSave = llShareAndSave;
        this.rlSave = rlSave;
        this.rlShare = rlShare;
        this.tvForwardTip = tvForwardTip;
        this.tvSaveTip = tvSaveTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeDialogMenuMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeDialogMenuMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; it is not attached
        // yet.
        View root = inflater.inflate(R.layout.large_dialog_menu_msg_detail, parent, false);
        // parent must not be null when attachToParent is true, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeDialogMenuMsgDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this labeled block skips the return and leaves id set to the view that
        // could not be found.
        missingId: {
            id = R.id.ll_share_and_save;
            LinearLayout llShareAndSave = ViewBindings.findChildViewById(rootView, id);
            if (llShareAndSave == null) {
                break missingId;
            }

            id = R.id.rl_save;
            LinearLayout rlSave = ViewBindings.findChildViewById(rootView, id);
            if (rlSave == null) {
                break missingId;
            }

            id = R.id.rl_share;
            LinearLayout rlShare = ViewBindings.findChildViewById(rootView, id);
            if (rlShare == null) {
                break missingId;
            }

            id = R.id.tv_forward_tip;
            TextView tvForwardTip = ViewBindings.findChildViewById(rootView, id);
            if (tvForwardTip == null) {
                break missingId;
            }

            id = R.id.tv_save_tip;
            TextView tvSaveTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveTip == null) {
                break missingId;
            }

            // If the root is some other ViewGroup type, this cast throws ClassCastException even
            // though every child lookup succeeded.
            return new LargeDialogMenuMsgDetailBinding((LinearLayout) rootView, llShareAndSave, rlSave,
                    rlShare, tvForwardTip, tvSaveTip);
        }
        // Builds the message from the full resource name; with rl_share missing, it ends in
        // id/rl_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
