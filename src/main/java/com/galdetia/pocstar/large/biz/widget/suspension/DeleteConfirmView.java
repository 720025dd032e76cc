/*
 * Builds a confirmation panel for removing the floating button. It inflates its layout into
 * itself, forces the dialog parts visible, and sends clicks on the close icon, cancel and confirm
 * views to one handler, which passes them on to a listener set by the host.
 */
package com.galdetia.pocstar.large.biz.widget.suspension;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeDeleteConfirmViewBinding;

public class DeleteConfirmView extends FrameLayout {

    LargeDeleteConfirmViewBinding viewBinding;

    public DeleteConfirmView(@NonNull Context context) {
        this(context, null);
    }

    public DeleteConfirmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteConfirmView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this with attach true makes the inflated layout a child of this FrameLayout, so
        // the binding's views are live as soon as the constructor returns.
        viewBinding = LargeDeleteConfirmViewBinding.inflate(LayoutInflater.from(context), this, true);
        viewBinding.userDialogLay.setVisibility(View.VISIBLE);
        viewBinding.userDialogTittle.setVisibility(View.VISIBLE);
        viewBinding.userDialogCheck.setVisibility(View.VISIBLE);
        viewBinding.tvCancel.setVisibility(View.VISIBLE);
        viewBinding.tvConfirm.setVisibility(View.VISIBLE);

        viewBinding.ivColse.setOnClickListener(this::onViewClicked);
        viewBinding.tvCancel.setOnClickListener(this::onViewClicked);
        viewBinding.tvConfirm.setOnClickListener(this::onViewClicked);
    }

    /**
     * Set through setBtnClickListener; while it is null, every click is dropped.
     */
    private BtnClickListener clickListener;

    public interface BtnClickListener {
        void onSureClick(boolean ignore);

        void onCancelClick();
    }

    public void setBtnClickListener(BtnClickListener applyBtnClickListener) {
        clickListener = applyBtnClickListener;
    }

    /**
     * The close icon and cancel both map to onCancelClick. Confirm passes the checkbox state, so a
     * ticked box arrives as onSureClick(true). Any other id does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel || id == R.id.iv_colse) {
            if (null != clickListener) {
                clickListener.onCancelClick();
            }
        } else if (id == R.id.tvConfirm) {
            if (null != clickListener) {
                clickListener.onSureClick(viewBinding.userDialogCheck.isChecked());
            }
        }
    }
}
