/*
 * Binds the large_dialog_mandown layout. The layout is a LinearLayout root with eleven required
 * descendants, including a CountDownCircleProgressView from the common widget package alongside a
 * button, images, text views and a nested LinearLayout. Either inflate builds the layout and hands
 * it to bind, or bind receives a root inflated elsewhere; both paths end in the same checks. An
 * instance is created only after every lookup succeeds, so all public fields are non-null and
 * fixed for the binding's lifetime.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.circleprogress.CountDownCircleProgressView;
import com.galdetia.pocstar.large.R;

public final class LargeDialogMandownBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, which keeps the LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final CountDownCircleProgressView countDownCircleProgressView;

    @NonNull
    public final ImageView ivEffect;

    @NonNull
    public final ImageView ivFallLabel;

    @NonNull
    public final ImageView ivSpeakState;

    @NonNull
    public final LinearLayout llSpeakerNow;

    @NonNull
    public final TextView tvFallTips;

    @NonNull
    public final TextView tvFallTips2;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvSpeakName;

    @NonNull
    public final TextView tvTime;

    /**
     * Private: instances come only from bind, which passes in views it has already checked for
     * null.
     */
    private LargeDialogMandownBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull CountDownCircleProgressView countDownCircleProgressView, @NonNull ImageView ivEffect,
            @NonNull ImageView ivFallLabel, @NonNull ImageView ivSpeakState,
            @NonNull LinearLayout llSpeakerNow, @NonNull TextView tvFallTips, @NonNull TextView tvFallTips2,
            @NonNull TextView tvGroupName, @NonNull TextView tvSpeakName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.countDownCircleProgressView = countDownCircleProgressView;
        this.ivEffect = ivEffect;
        this.ivFallLabel = ivFallLabel;
        this.ivSpeakState = ivSpeakState;
        this.llSpeakerNow = llSpeakerNow;
        this.tvFallTips = tvFallTips;
        this.tvFallTips2 = tvFallTips2;
        this.tvGroupName = tvGroupName;
        this.tvSpeakName = tvSpeakName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeDialogMandownBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container-specific layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeDialogMandownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only so layout params can be generated from the root's XML
        // attributes; attachToRoot stays false, and attaching happens in the next step if it was
        // requested.
        View root = inflater.inflate(R.layout.large_dialog_mandown, parent, false);
        // Needs a non-null parent when true; a null parent with attachToParent true fails at the
        // addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeDialogMandownBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The lookups run in a fixed order and stop at the first null. If both ivEffect and tvTime
        // were absent, the message would name ivEffect because it is checked earlier.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.countDownCircleProgressView;
            // The helper is generic, so the cast to CountDownCircleProgressView takes place at
            // this assignment; a view of another class under this id throws ClassCastException
            // rather than being reported as missing.
            CountDownCircleProgressView countDownCircleProgressView = ViewBindings.findChildViewById(rootView, id);
            if (countDownCircleProgressView == null) {
                break missingId;
            }

            id = R.id.ivEffect;
            ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
            if (ivEffect == null) {
                break missingId;
            }

            id = R.id.ivFallLabel;
            ImageView ivFallLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivFallLabel == null) {
                break missingId;
            }

            id = R.id.ivSpeakState;
            ImageView ivSpeakState = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakState == null) {
                break missingId;
            }

            id = R.id.ll_speaker_now;
            LinearLayout llSpeakerNow = ViewBindings.findChildViewById(rootView, id);
            if (llSpeakerNow == null) {
                break missingId;
            }

            id = R.id.tvFallTips;
            TextView tvFallTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFallTips == null) {
                break missingId;
            }

            id = R.id.tvFallTips2;
            TextView tvFallTips2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFallTips2 == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tvSpeakName;
            TextView tvSpeakName = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast only here, after all eleven lookups, so a root that is not a
            // LinearLayout passes every check and then throws ClassCastException.
            return new LargeDialogMandownBinding((LinearLayout) rootView, btnCancel,
                    countDownCircleProgressView, ivEffect, ivFallLabel, ivSpeakState, llSpeakerNow, tvFallTips,
                    tvFallTips2, tvGroupName, tvSpeakName, tvTime);
        }
        // Because id still holds the last identifier tried, which is the missing one,
        // getResourceName turns it into the package:id/entry name carried by the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
