/*
 * Binds the large_dialog_recorder_file_length layout, whose root is a ScrollView rather than a
 * LinearLayout. Below that root it requires four LinearLayouts and four RadioButtons. inflate
 * creates the tree and calls bind, and bind checks all eight views in order before any binding
 * exists. If one is absent, no binding is built, and a NullPointerException names the first view
 * missing.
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

public final class LargeDialogRecorderFileLengthBinding implements ViewBinding {
    /**
     * Typed as ScrollView, so getRoot and the cast in bind both expect that class.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout ll10min;

    @NonNull
    public final LinearLayout ll15min;

    @NonNull
    public final LinearLayout ll30s;

    @NonNull
    public final LinearLayout ll5min;

    @NonNull
    public final RadioButton rb10min;

    @NonNull
    public final RadioButton rb15min;

    @NonNull
    public final RadioButton rb30s;

    @NonNull
    public final RadioButton rb5min;

    /**
     * Private: only bind creates instances, and only after all eight lookups have returned
     * non-null views.
     */
    private LargeDialogRecorderFileLengthBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout ll10min, @NonNull LinearLayout ll15min, @NonNull LinearLayout ll30s,
            @NonNull LinearLayout ll5min, @NonNull RadioButton rb10min, @NonNull RadioButton rb15min,
            @NonNull RadioButton rb30s, @NonNull RadioButton rb5min) {
        this.rootView = rootView;
        this.ll10min = ll10min;
        this.ll15min = ll15min;
        this.ll30s = ll30s;
        this.ll5min = ll5min;
        this.rb10min = rb10min;
        this.rb15min = rb15min;
        this.rb30s = rb30s;
        this.rb5min = rb5min;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returned as ScrollView, a narrower type than the View declared by the interface method,
        // so callers can use scrolling methods without casting.
        return rootView;
    }

    @NonNull
    public static LargeDialogRecorderFileLengthBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeDialogRecorderFileLengthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent here only lets the inflater build suitable layout params for the
        // root; it is never attached at this step.
        View root = inflater.inflate(R.layout.large_dialog_recorder_file_length, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeDialogRecorderFileLengthBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The four LinearLayouts are checked before the four RadioButtons. If ll5min and rb30s
        // were both absent, the message would name ll5min, the earlier of the two.
        missingId: {
            id = R.id.ll10min;
            LinearLayout ll10min = ViewBindings.findChildViewById(rootView, id);
            if (ll10min == null) {
                break missingId;
            }

            id = R.id.ll15min;
            LinearLayout ll15min = ViewBindings.findChildViewById(rootView, id);
            if (ll15min == null) {
                break missingId;
            }

            id = R.id.ll30s;
            LinearLayout ll30s = ViewBindings.findChildViewById(rootView, id);
            if (ll30s == null) {
                break missingId;
            }

            id = R.id.ll5min;
            LinearLayout ll5min = ViewBindings.findChildViewById(rootView, id);
            if (ll5min == null) {
                break missingId;
            }

            id = R.id.rb10min;
            RadioButton rb10min = ViewBindings.findChildViewById(rootView, id);
            if (rb10min == null) {
                break missingId;
            }

            id = R.id.rb15min;
            RadioButton rb15min = ViewBindings.findChildViewById(rootView, id);
            if (rb15min == null) {
                break missingId;
            }

            id = R.id.rb30s;
            RadioButton rb30s = ViewBindings.findChildViewById(rootView, id);
            if (rb30s == null) {
                break missingId;
            }

            id = R.id.rb5min;
            RadioButton rb5min = ViewBindings.findChildViewById(rootView, id);
            if (rb5min == null) {
                break missingId;
            }

            // The cast to ScrollView comes after all eight lookups, so a root of another type
            // throws ClassCastException only once every child has been found.
            return new LargeDialogRecorderFileLengthBinding((ScrollView) rootView, ll10min, ll15min,
                    ll30s, ll5min, rb10min, rb15min, rb30s, rb5min);
        }
        // id is still the identifier whose lookup failed, and getResourceName turns it into the
        // full package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
