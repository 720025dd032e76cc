/*
 * Binds the large_dialog_recorder_ir_mode layout: a ScrollView root with two LinearLayouts and two
 * RadioButtons as required descendants. inflate creates the tree and passes it to bind. bind
 * checks the four children in order and returns a binding only if all are present, so every field
 * is non-null. Otherwise a NullPointerException names the first missing view.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeDialogRecorderIrModeBinding implements ViewBinding {
    /**
     * Typed as ScrollView; getRoot returns it with that type and bind casts the root to it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout llAuto;

    @NonNull
    public final LinearLayout llManual;

    @NonNull
    public final RadioButton rbAuto;

    @NonNull
    public final RadioButton rbManual;

    private LargeDialogRecorderIrModeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llAuto,
            @NonNull LinearLayout llManual, @NonNull RadioButton rbAuto, @NonNull RadioButton rbManual) {
        this.rootView = rootView;
        this.llAuto = llAuto;
        this.llManual = llManual;
        this.rbAuto = rbAuto;
        this.rbManual = rbManual;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeDialogRecorderIrModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container-based layout params are
        // made.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeDialogRecorderIrModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, serves only to generate layout params for the root, since
        // attachToRoot is false.
        View root = inflater.inflate(R.layout.large_dialog_recorder_ir_mode, parent, false);
        // This call requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeDialogRecorderIrModeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run llAuto, llManual, rbAuto, rbManual. If llManual and rbAuto were both absent,
        // llManual would be reported because it is checked first.
        missingId: {
            id = R.id.llAuto;
            LinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
            if (llAuto == null) {
                break missingId;
            }

            id = R.id.llManual;
            LinearLayout llManual = ViewBindings.findChildViewById(rootView, id);
            if (llManual == null) {
                break missingId;
            }

            id = R.id.rbAuto;
            RadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
            if (rbAuto == null) {
                break missingId;
            }

            id = R.id.rbManual;
            RadioButton rbManual = ViewBindings.findChildViewById(rootView, id);
            if (rbManual == null) {
                break missingId;
            }

            // A root that is not a ScrollView clears all four lookups and then throws
            // ClassCastException at this cast.
            return new LargeDialogRecorderIrModeBinding((ScrollView) rootView, llAuto, llManual, rbAuto,
                    rbManual);
        }
        // id holds the identifier of the failed lookup; the message shows its package:id/entry
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
