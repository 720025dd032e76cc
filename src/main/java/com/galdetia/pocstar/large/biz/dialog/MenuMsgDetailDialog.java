/*
 * Small popup menu for a message, offering share and, when the constructor flag enables it, save.
 * Each row first dismisses the dialog and then calls the matching OnMenuListener method. Back or
 * an outside tap closes it with no callback.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.large.databinding.LargeDialogMenuMsgDetailBinding;

public class MenuMsgDetailDialog extends Dialog {
    private OnMenuListener click;
    private boolean enableSave;

    private LargeDialogMenuMsgDetailBinding binding;

    public MenuMsgDetailDialog(Context context, OnMenuListener click) {
        this(context, false, click);
    }

    /**
     * enableSave decides in onCreate whether the save row is shown and clickable.
     */
    public MenuMsgDetailDialog(Context context, boolean enableSave, OnMenuListener click) {
        super(context, R.style.CommDialog);
        this.click = click;
        this.enableSave = enableSave;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LargeDialogMenuMsgDetailBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (enableSave) {
            binding.rlSave.setVisibility(View.VISIBLE);
            binding.rlSave.setOnClickListener(v -> {
                dismiss();
                if (click != null) click.onSave();
            });
        } else {
            binding.rlSave.setVisibility(View.GONE);
        }
        binding.rlShare.setOnClickListener(v -> {
            dismiss();
            if (click != null) click.onShare();
        });

        setVolumeControlStream(AudioChannelManager.getLocalVolumeType());
        // Links the two rows so up and down keys move focus between them.
        binding.rlSave.setNextFocusUpId(binding.rlShare.getId());
        binding.rlShare.setNextFocusDownId(binding.rlSave.getId());
    }

    public interface OnMenuListener{

        void onShare();

        /**
         * The empty default means callers without a save action only need to implement onShare.
         */
        default void onSave(){};
    }
}
