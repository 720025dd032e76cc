/*
 * Shows the session actions as a popup below an anchor. The popup's right edge is aligned with the
 * anchor's, and a triangle pointer is moved under the anchor's centre. It always lists member
 * list, and it adds add member and delete member when the type is 7. Positions 0, 1 and 2 map to
 * onSessionMemberList, onSessionMemberAdd and onSessionMemberDel. showPopup must measure the
 * content first, because setTriangle and getShowXOff both read measured widths. A call while the
 * popup is showing dismisses it.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.listener.IMenuSession;
import com.galdetia.pocstar.large.biz.listener.MenuSessionListener;
import com.galdetia.pocstar.large.databinding.LargeItemMenuSessionBinding;
import com.galdetia.pocstar.large.databinding.LargePopupMenuSessionMsgBinding;

import java.util.ArrayList;
import java.util.List;

public class MenuSessionMsgPopup extends PopupWindow implements IMenuSession {
    private Context context;
    private LargePopupMenuSessionMsgBinding binding;
    private MenuSessionListener menuSessionListener;
    private final int menuType;

    public MenuSessionMsgPopup(Context context, int type, MenuSessionListener menuSessionListener) {
        super(context);
        this.context = context;
        this.menuType = type;
        this.menuSessionListener = menuSessionListener;
        init();
    }

    private void init() {
        binding = LargePopupMenuSessionMsgBinding.inflate(LayoutInflater.from(context));
        initRecycler();
        setContentView(binding.getRoot());
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is transparent, so only the inflated layout is visible.
        setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), R.color.pocstar_color_transparent, null));
        update();
    }

    private void initRecycler() {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.member_list));

        //会话成员, 即群组
        if (7 == menuType) {
            list.add(context.getString(R.string.add_member));
            list.add(context.getString(R.string.delete_member));
        }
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
                // The popup is dismissed first, then the clicked position is dispatched. Indexes 1
                // and 2 exist only when the type is 7.
                setOnItemClickListener((i, itemData1) -> {
                    dismiss();
                    if (menuSessionListener != null) {
                        if (i == 0) {
                            menuSessionListener.onSessionMemberList();
                        } else if (i == 1) {
                            menuSessionListener.onSessionMemberAdd();
                        } else if (i == 2) {
                            menuSessionListener.onSessionMemberDel();
                        }
                    }
                });
            }
        });
        binding.recycler.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_common_divide_light, false));
    }

    public void showPopup(View view) {
        // This measure pass also sizes menuTriangle, whose measured width setTriangle needs.
        binding.getRoot().measure(makeDropDownMeasureSpec(getWidth()),
                makeDropDownMeasureSpec(getHeight()));

        // The triangle's margin is set before showing, so the first frame already points at the
        // anchor.
        setTriangle(view);

        if (!isShowing()) {
            // showAsDropDown aligns the left edges of popup and anchor, and the negative x offset
            // aligns the right edge of the popup with the anchor's. Example: popup 300 wide and
            // anchor 100 wide gives an offset of -200.
            showAsDropDown(view, -getShowXOff(view), -getShowYOff(view));
        } else {
            dismiss();
        }
    }

    private void setTriangle(View view) {
        int anchorWidth = view.getWidth();
        // Because the right edges line up, the anchor's centre lies anchorWidth/2 in from the
        // popup's right edge. Subtracting half the triangle's width centres the triangle there.
        // Example: a popup 300 wide, anchor 100 and triangle 20 give x = 300 - 50 - 10 = 240, so
        // the triangle spans 240 to 260 with its centre at 250.
        int x = binding.getRoot().getMeasuredWidth() - anchorWidth / 2 - binding.menuTriangle.getMeasuredWidth() / 2;

        // New LinearLayout params replace the triangle's existing ones, so its parent has to be a
        // LinearLayout for the left margin to take effect.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setMargins(x, 0, 0, 0);
        binding.menuTriangle.setLayoutParams(ll);
    }

    private int getPaddingRight() {
        // Returns the d10 dimension in pixels, and only the y offset uses it.
        return context.getResources().getDimensionPixelSize(R.dimen.d10);
    }

    private int getShowYOff(View view) {
        // showPopup negates this value. A result of d10/2 minus the anchor's bottom padding
        // therefore lifts the popup by half of d10 and lowers it by the padding. Example: d10 of
        // 20px and a padding of 4 give 6, so the y offset becomes -6.
        return getPaddingRight() / 2 - view.getPaddingBottom();
    }

    private int getShowXOff(View view) {
        // Example: a popup 300 wide and an anchor 100 wide give 200, which showPopup passes as
        // -200.
        return binding.getRoot().getMeasuredWidth() - view.getWidth();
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

    @Override
    public void showMenu(View view) {
        // Delegates to showPopup, so unlike the dialog version, calling it again dismisses the
        // popup.
        showPopup(view);
    }


}
