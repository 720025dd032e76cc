package com.galdetia.pocstar.base.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment pages of a ViewPager, optionally with a title per page for a TabLayout. Only the
 * current page is resumed, so a fragment's onResume means it is the visible page.
 */
public class BaseFgPageAdapter extends FragmentPagerAdapter {

    /**
     * The caller's lists themselves, not copies: a screen may refill them in place and then call
     * notifyDataSetChanged.
     */
    private final List<String> titles;
    private final List<Fragment> fragments;
    /**
     * One id per fragment instance. A page added after removeAllFragment gets a new id, so the
     * pager builds it instead of reusing the fragment cached under the old position.
     */
    private final Map<Fragment, Long> itemIds = new IdentityHashMap<>();
    private long nextItemId = 0;

    public BaseFgPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        this(fm, null, fragments);
    }

    public BaseFgPageAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles != null ? titles : new ArrayList<>();
        this.fragments = fragments != null ? fragments : new ArrayList<>();
    }

    /**
     * Appends a page and refreshes the pager (and a TabLayout set up with it).
     */
    public void addFragment(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    /**
     * Drops every page and title and refreshes the pager.
     */
    public void removeAllFragment() {
        titles.clear();
        fragments.clear();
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
        Fragment fragment = fragments.get(position);
        Long id = itemIds.get(fragment);
        if (id == null) {
            id = nextItemId++;
            itemIds.put(fragment, id);
        }
        return id;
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
