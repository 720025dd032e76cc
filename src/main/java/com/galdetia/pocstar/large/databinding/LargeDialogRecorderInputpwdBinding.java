/*
 * Binds the large_dialog_recorder_inputpwd layout: a LinearLayout root with one EditText and two
 * TextViews. inflate builds the tree and hands its root to bind. bind looks up all three children
 * before it creates the binding, and it throws a NullPointerException naming the first one that is
 * absent.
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

public final class LargeDialogRecorderInputpwdBinding implements ViewBinding {
    /**
     * Private; callers get it through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etpwd;

    @NonNull
    public final TextView tvcancel;

    @NonNull
    public final TextView tvok;

    private LargeDialogRecorderInputpwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etpwd,
            @NonNull TextView tvcancel, @NonNull TextView tvok) {
        this.rootView = rootView;
        this.etpwd = etpwd;
        this.tvcancel = tvcancel;
        this.tvok = tvok;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeDialogRecorderInputpwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeDialogRecorderInputpwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given; the parent only helps produce the
        // root's layout params.
        View root = inflater.inflate(R.layout.large_dialog_recorder_inputpwd, parent, false);
        // With attachToParent true, parent must be non-null, or this addView call fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeDialogRecorderInputpwdBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The lookups stop at the first null, so if both tvcancel and tvok were missing, only
        // tvcancel would be named.
        missingId: {
            id = R.id.etpwd;
            EditText etpwd = ViewBindings.findChildViewById(rootView, id);
            if (etpwd == null) {
                break missingId;
            }

            id = R.id.tvcancel;
            TextView tvcancel = ViewBindings.findChildViewById(rootView, id);
            if (tvcancel == null) {
                break missingId;
            }

            id = R.id.tvok;
            TextView tvok = ViewBindings.findChildViewById(rootView, id);
            if (tvok == null) {
                break missingId;
            }

            // A root that is not a LinearLayout passes the three lookups and then fails at this
            // cast with ClassCastException.
            return new LargeDialogRecorderInputpwdBinding((LinearLayout) rootView, etpwd, tvcancel, tvok);
        }
        // The message holds the full resource name of the missing id, such as one ending in
        // id/etpwd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
