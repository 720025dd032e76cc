/*
 * Shows a horizontal popup of message actions above a tapped view. Forward is always listed, save
 * is added for images and files, and open is added for files only. The click handler relies on
 * that fixed order, turning positions 0, 1 and 2 into the forward, save and open callbacks.
 * showPopup measures the content first so it can centre the popup over the anchor, and a call
 * while the popup is already showing dismisses it instead.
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
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMsgPopForwardAndSaveBinding;
import com.galdetia.pocstar.large.databinding.LargePopupMenuMsgForwardSaveBinding;

import java.util.ArrayList;
import java.util.List;

public class MenuMsgForwardSavePopup extends PopupWindow {
    private Context context;
    private LargePopupMenuMsgForwardSaveBinding binding;
    private OnItemClickListener onItemClickListener;
    private final MsgTypeEnum menuType;

    public MenuMsgForwardSavePopup(Context context, MsgTypeEnum menuType, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.menuType = menuType;
        init();
    }

    private void init() {
        binding = LargePopupMenuMsgForwardSaveBinding.inflate(LayoutInflater.from(context));
        initRecycler();
        setContentView(binding.getRoot());
        setFocusable(true);
        setOutsideTouchable(true);
        // The popup's background is a colour resource, looked up against the context's resources
        // with no theme.
        setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.pocstar_media_msg_list_long_press_pop_root_bg, null));
        update();
    }

    private void initRecycler() {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.pop_forward));
        // Save always comes before open, so whenever open is present it sits at index 2 and save
        // at index 1.
        if (MsgTypeEnum.IMAGE == menuType || MsgTypeEnum.FILE == menuType) {
            list.add(context.getString(R.string.save));
        }

        if (MsgTypeEnum.FILE == menuType) {
            list.add(context.getString(R.string.msg_file_open));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycler.setLayoutManager(linearLayoutManager);

        binding.recycler.setAdapter(new CommAdapter<String, LargeItemMsgPopForwardAndSaveBinding>(context, list) {
            @Override
            public void convert(LargeItemMsgPopForwardAndSaveBinding binding, String itemData, int position) {
                binding.tv.setText(itemData);
            }

            @Override
            public LargeItemMsgPopForwardAndSaveBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                return LargeItemMsgPopForwardAndSaveBinding.inflate(inflater, parent, attachToParent);
            }

            @Override
            public void addClickListener(LargeItemMsgPopForwardAndSaveBinding binding, String itemData) {
                super.addClickListener(binding, itemData);
                // Position 0 is always forward. Positions 1 and 2 exist only for images and files,
                // so for any other type only forward can be clicked.
                setOnItemClickListener((i, itemData1) -> {
                    // The popup is dismissed before the callback runs, so a callback that opens
                    // another window is not covered by this popup.
                    dismiss();
                    if (MenuMsgForwardSavePopup.this.onItemClickListener != null) {
                        if (i == 0) {
                            MenuMsgForwardSavePopup.this.onItemClickListener.forward();
                        } else if (i == 1) {
                            MenuMsgForwardSavePopup.this.onItemClickListener.save();
                        } else if (i == 2) {
                            MenuMsgForwardSavePopup.this.onItemClickListener.open();
                        }
                    }
                });
            }
        });
        binding.recycler.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_common_divide_light, false));
    }

    public void showPopup(View view) {
        // The content is measured before showing so that getMeasuredWidth and getMeasuredHeight
        // hold real values for the position calculation below.
        binding.getRoot().measure(makeDropDownMeasureSpec(getWidth()), makeDropDownMeasureSpec(getHeight()));
        if (!isShowing()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The x position centres the popup on the anchor, and the y position puts the popup's
            // bottom on the anchor's top. Example: anchor at x 100, 200 wide, with a popup 120
            // wide gives x = 100 + 100 - 60 = 140. An anchor top of 500 with a popup 80 high gives
            // y = 420.
            showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - binding.getRoot().getMeasuredWidth() / 2, location[1] - binding.getRoot().getMeasuredHeight());
        } else {
            // Calling again while the popup is shown toggles it off.
            dismiss();
        }
    }

    /**
     * A WRAP_CONTENT size becomes UNSPECIFIED, so the content takes its natural size. Any other
     * value is used as an exact size, for example 400 becomes EXACTLY 400.
     */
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
        void forward();

        void save();

        void open();
    }
}
