/*
 * Shows main-menu entries as image tiles with an unread badge. Touches on each tile's image are
 * forwarded to an optional OnTouchListener together with that tile's entity.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.large.databinding.LargeItemMainPageBinding;

import java.util.List;

public class MainPageAdapter extends CommAdapter<MenuMainEntity, LargeItemMainPageBinding> {
    /**
     * Read when each touch arrives, not when the row is bound, so a listener set after binding
     * still receives events.
     */
    private OnTouchListener onTouchListener;

    public void setTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public MainPageAdapter(Context context, List<MenuMainEntity> mData) {
        super(context, mData);
    }

    @Override
    public LargeItemMainPageBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemMainPageBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void convert(LargeItemMainPageBinding binding, MenuMainEntity entity, int position) {
        binding.img.setImageResource(entity.bgResId);
        binding.msgTip.show(entity.unread);
        // Set again on every bind, so a recycled view reports the entity it currently shows; with
        // no listener set, the touch is not consumed.
        binding.img.setOnTouchListener((v, event) -> {
            if (onTouchListener != null) {
                return onTouchListener.onTouch(v, event, entity);
            } else {
                return false;
            }
        });
    }

    public interface OnTouchListener {
        /**
         * 触摸回调
         * @param v View
         * @param event MotionEvent
         * @param entity 事件参数
         * @return 是否消耗事件分发
         */
        boolean onTouch(View v, MotionEvent event, MenuMainEntity entity);
    }
}
