/*
 * Shows a small popup centred in the anchor's window with session list actions. When the type is
 * 7, a rename entry comes first, and delete is always present. Because rename is optional, the
 * click handler treats position 0 as rename only for type 7, and every other position means
 * delete. showPopup measures the content, then either shows the popup or, if it is already
 * showing, dismisses it.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMenuSessionBinding;
import com.galdetia.pocstar.large.databinding.LargePopupMenuSessionBinding;

import java.util.ArrayList;
import java.util.List;

public class MenuSessionPopup extends PopupWindow {
    private Context context;
    private LargePopupMenuSessionBinding binding;
    private OnItemClickListener onItemClickListener;
    /**
     * A value of 7 marks a multi-member session, which is the only case that offers rename.
     */
    private final int menuType;

    public MenuSessionPopup(Context context, int type, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.menuType = type;
        this.onItemClickListener = onItemClickListener;
        init();
    }

    private void init() {
        binding = LargePopupMenuSessionBinding.inflate(LayoutInflater.from(context));
        initRecycler();
        setContentView(binding.getRoot());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.pocstar_color_transparent, null));
        update();
    }

    private void initRecycler() {
        List<String> list = new ArrayList<>();

        // The order is fixed with rename first, because the click handler below depends on it.
        if (isSessionMult()) {
            //群组,修改名称/删除
            list.add(context.getString(R.string.update_name));
        }
        list.add(context.getString(R.string.delete));

        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        binding.recycler.setAdapter(new CommAdapter<String, LargeItemMenuSessionBinding>(context, list) {
            @Override
            public LargeItemMenuSessionBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemMenuSessionBinding.inflate(inflater, parent, attachToParent);
            }

            @Override
            public void convert(LargeItemMenuSessionBinding binding, String itemData, int position) {
                binding.tv.setText(itemData);
            }

            @Override
            public void addClickListener(LargeItemMenuSessionBinding binding, String itemData) {
                super.addClickListener(binding, itemData);
                setOnItemClickListener((i, itemData1) -> {
                    dismiss();
                    if (MenuSessionPopup.this.onItemClickListener != null) {
                        // Example: for type 7 the list is rename then delete, so 0 renames and 1
                        // deletes. For other types the list is just delete, so 0 deletes.
                        if (i == 0 && isSessionMult()) {
                            MenuSessionPopup.this.onItemClickListener.onSessionChangeName();
                        } else {
                            MenuSessionPopup.this.onItemClickListener.onSessionDel();
                        }
                    }
                });
            }
        });
        binding.recycler.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_common_divide_light, false));
    }

    private boolean isSessionMult() {
        return menuType == 7;
    }

    public void showPopup(View view) {
        binding.getRoot().measure(makeDropDownMeasureSpec(getWidth()),
                makeDropDownMeasureSpec(getHeight()));

        if (!isShowing()) {
            // With CENTER and zero offsets the popup sits in the middle of the window, and the
            // anchor only supplies the window token.
            showAtLocation(view, Gravity.CENTER, 0, 0);
        } else {
            dismiss();
        }
    }

    private int getPaddingRight() {
        return context.getResources().getDimensionPixelSize(R.dimen.d10);
    }

    private int getShowYOff(View view) {
        return getPaddingRight() / 2 - view.getPaddingBottom();
    }

    private int getShowXOff(View view) {
        // Half the difference between the measured popup width and the anchor width. Example: 300
        // and 100 give 100.
        return (binding.getRoot().getMeasuredWidth() - view.getWidth()) / 2;
    }

    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    public interface OnItemClickListener {
        void onSessionChangeName();

        void onSessionDel();
    }
}
