package com.galdetia.pocstar.common.biz.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener whose callbacks may each be overridden alone; most users only need
 * onPageSelected.
 */
public class ViewPagerOnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling progress is not used by the users of this class.
    }

    @Override
    public void onPageSelected(int position) {
        // Overridden by the users that react to the selected page.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll state is not used by the users of this class.
    }
}
