package com.galdetia.pocstar.base.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages of a ViewPager, optionally with a title per page for a TabLayout. Only the
 * current page is resumed, so a fragment's onResume means it is the visible page.
 */
public class BaseFgPageAdapter extends FragmentPagerAdapter {

    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * One id per page. A page added after removeAllFragment gets a new id, so the pager builds it
     * instead of reusing the fragment cached under the old position.
     */
    private final List<Long> itemIds = new ArrayList<>();
    private long nextItemId = 0;

    public BaseFgPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        this(fm, null, fragments);
    }

    public BaseFgPageAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (titles != null) {
            this.titles.addAll(titles);
        }
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                this.fragments.add(fragment);
                this.itemIds.add(nextItemId++);
            }
        }
    }

    /**
     * Appends a page and refreshes the pager (and a TabLayout set up with it).
     */
    public void addFragment(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
        itemIds.add(nextItemId++);
        notifyDataSetChanged();
    }

    /**
     * Drops every page and title and refreshes the pager.
     */
    public void removeAllFragment() {
        titles.clear();
        fragments.clear();
        itemIds.clear();
        notifyDataSetChanged();
    }

    public List<String> getTitles() {
        return titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list keeps its page; one that was removed is dropped.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Pages built without titles show none.
        return position < titles.size() ? titles.get(position) : null;
    }
}
