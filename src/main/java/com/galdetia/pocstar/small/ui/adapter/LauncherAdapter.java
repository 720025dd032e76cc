/*
 * Feeds a ViewPager from a list of items, binding each page through a CommonViewHolder that
 * subclasses fill in convert. When menu looping is on and data is present, the page count becomes
 * Integer.MAX_VALUE and every position maps back into the list with position modulo realSize. For
 * that mapping to work, the constructor, setAllData and refreshData must keep realSize in step
 * with dataList.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.util.List;

public abstract class LauncherAdapter<T> extends RecyclingPagerAdapter{

    private int item_layout;
    private Context mContext;
    private List<T> dataList;
    private int realSize;
    /**
     * Set once at construction from the current screen orientation for subclasses to read in
     * convert; it stays false if ScreenUtils reports neither landscape nor portrait.
     */
    protected boolean portrait = false;

    public LauncherAdapter(Context context, List<T> dataList, int item_layout) {
        this.mContext = context;
        this.dataList = dataList;
        this.realSize = dataList.size();
        this.item_layout = item_layout;

        if (ScreenUtils.isLandscape()) {
            portrait = false;
        } else if (ScreenUtils.isPortrait()) {
            portrait = true;
        }
    }

    public void setAllData(ViewPager viewPager, List<T> list) {
        dataList = list;
        realSize = list.size();
        // Maps the pager's current, possibly huge, looped index into the new list so the pager
        // reopens on the same logical item; for example, current item 7 with 3 items gives
        // position 1. An empty list falls back to 0.
        int position = realSize > 0 ? viewPager.getCurrentItem() % realSize : 0;
        if (position >= 0 && (position < realSize || realSize == 0)) {
            // Setting the adapter again rebuilds the pages from the new list before the position
            // is restored.
            viewPager.setAdapter(this);
            viewPager.setCurrentItem(position);
        }
    }

    public List<T> getAllData() {
        return dataList;
    }

    public void refreshData(T model) {
        // indexOf relies on equals, so the passed model replaces the stored element it equals;
        // when none matches, the list is left as is but the pages are still refreshed.
        int index = dataList.indexOf(model);
        if (index > -1) {
            dataList.set(index, model);
        }
        realSize = dataList.size();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = CommonViewHolder.get(mContext, parent, item_layout);
            convertView = viewHolder.getmConvertView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommonViewHolder) convertView.getTag();
        }
        // In loop mode the position can far exceed the list size, hence the modulo; for example,
        // page 10 of a 4-item list shows item 2.
        convert(viewHolder, getItem(position % realSize), position);
        return convertView;
    }

    @Override
    public int getCount() {
        // In loop mode the pager is made practically endless; positions wrap via realSize
        if (RWWrapper.isSupportMenuLoop() && !dataList.isEmpty()) {
            return Integer.MAX_VALUE;
        }

        return dataList.size();
    }

    public int getRealSize() {
        return dataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager drop every existing page on
        // notifyDataSetChanged, so all pages are recreated from the current data.
        return POSITION_NONE;
    }

    protected abstract void convert(CommonViewHolder holder, T t, int position);

}
