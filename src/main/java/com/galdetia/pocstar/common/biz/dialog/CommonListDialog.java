/*
 * Builds a rounded white list dialog in code: an optional title with a line under it, then a
 * RecyclerView whose rows CommAdapter inflates from DialogCommonListItemBinding. The listener
 * fills each row in convert and receives the picked item. A tap dismisses the dialog first and
 * reports the pick after. When the dialog starts, the window is set to 80% of the screen width.
 * With a null listener the rows stay unfilled and picks go unreported.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;

import java.util.List;

/**
 * A list to pick one item from, with an optional title. The listener fills each row
 * (dialog_common_list_item) and hears the pick; picking closes the dialog.
 */
public class CommonListDialog<T> extends Dialog {

    public CommonListDialog(Context context, List<T> data, OnResultListener<T> listener) {
        // Passes 0 as the title, which skips the title view and its line.
        this(context, 0, data, listener);
    }

    public CommonListDialog(Context context, @StringRes int title, List<T> data, OnResultListener<T> listener) {
        super(context, R.style.CommDialog);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        // Resource id 0 means no resource, so it stands for no title here.
        if (title != 0) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // 14 dp on every side; at density 3.0 that is 42 px.
            int padding = Math.round(14 * density);
            tvTitle.setPadding(padding, padding, padding, padding);
            root.addView(tvTitle, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            // Height 1 is one raw pixel, not dp.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        CommAdapter<T, DialogCommonListItemBinding> adapter = new CommAdapter<T, DialogCommonListItemBinding>(context, data) {
            @Override
            public DialogCommonListItemBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
                return DialogCommonListItemBinding.inflate(inflater, parent, attachToRoot);
            }

            @Override
            public void convert(DialogCommonListItemBinding binding, T item, int position) {
                // The null check lets the listener be left out; rows then show the inflated layout
                // unfilled.
                if (listener != null) {
                    listener.convert(binding, item, position);
                }
            }
        };
        adapter.setOnItemClickListener((position, item) -> {
            // Dismisses before onResult, so anything the listener opens comes up after this dialog
            // is gone.
            dismiss();
            if (listener != null) {
                // Calls the two-argument form, which by default forwards to onResult(item);
                // override it to also get the position.
                listener.onResult(item, position);
            }
        });
        recycler.setAdapter(adapter);
        // WRAP_CONTENT lets the list grow with its rows, and the window height wraps as well.
        root.addView(recycler, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * An abstract class whose two-argument onResult has a default body; subclasses must still
     * implement onResult(T) and convert.
     */
    public abstract static class OnResultListener<T> {

        /**
         * The picked item.
         */
        public abstract void onResult(T item);

        /**
         * The picked item and its row; by default passed on to {@link #onResult(Object)}.
         */
        public void onResult(T item, int position) {
            onResult(item);
        }

        /**
         * Fills the row of one item.
         */
        public abstract void convert(DialogCommonListItemBinding binding, T item, int position);
    }
}
