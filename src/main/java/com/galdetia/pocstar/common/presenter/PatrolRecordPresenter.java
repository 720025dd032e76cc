/*
 * Keeps a time window, by default the last 30 days up to now, and fetches the whole patrol history
 * of that window on an IO thread. It sorts the history newest first and feeds it to the screen in
 * pages of 20. A refresh, which search also triggers, refetches and restarts paging; a non-refresh
 * call only reveals the next page of the history already held. Each delivery sends every item
 * shown so far, grouped by calendar month with a header item at the front of each group.
 */
package com.galdetia.pocstar.common.presenter;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.response.PatrolHistoryResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.contract.PatrolRecordContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Patrol history, newest first, grouped by month (the list's headers show the month) and shown page by page. By default the last 30
 * days; a date search narrows it to that day.
 */
public class PatrolRecordPresenter extends PatrolRecordContract.Presenter {

    private static final int PAGE_SIZE = 20;
    private static final long DEFAULT_DAYS = 30;

    private long startTime;
    private long endTime;
    /** The whole history of the window, newest first; fetched on a refresh. */
    private List<PatrolHistoryResponseBean.Item> history = new ArrayList<>();
    /** Items shown so far. */
    private int shown;
    /**
     * The running refresh fetch, or null; a new refresh or the screen's destroy cancels it.
     */
    private ThreadUtils.Task<List<PatrolHistoryResponseBean.Item>> loadTask;

    public PatrolRecordPresenter(PatrolRecordContract.View view) {
        super(view);
        endTime = System.currentTimeMillis();
        // The window begins at midnight 29 days before today, so together with today it covers 30
        // calendar days: at 15:00 on the 30th of a month, the start is 00:00 on the 1st.
        startTime = startOfDay(endTime - (DEFAULT_DAYS - 1) * 24 * 3600 * 1000L);
    }

    @Override
    public void search(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // A new window always refetches; the paging position is reset when the result arrives.
        loadData(true);
    }

    @Override
    public void loadData(boolean refresh) {
        if (mRootView == null) return;
        // Loading more needs no request, because the whole window is already in history.
        if (!refresh) {
            showNextPage(false);
            return;
        }
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        // The window is copied into finals, so a search made during the request does not change
        // what this task asks for.
        final long from = startTime;
        final long to = endTime;
        mRootView.showLoading();
        loadTask = new ThreadUtils.SimpleTask<List<PatrolHistoryResponseBean.Item>>() {
            @Override
            public List<PatrolHistoryResponseBean.Item> doInBackground() {
                List<PatrolHistoryResponseBean.Item> items = PatrolWrapper.patrolHistory(from, to);
                // A null from the wrapper becomes an empty list, so the screen gets an empty first
                // page and not an error. The copy also keeps the sort from touching the wrapper's
                // list.
                List<PatrolHistoryResponseBean.Item> sorted = items == null ? new ArrayList<>() : new ArrayList<>(items);
                // Sorted by start time descending, which groupByMonth needs to keep each month's
                // items together.
                Collections.sort(sorted, (a, b) -> Long.compare(b.getStarttime(), a.getStarttime()));
                return sorted;
            }

            @Override
            public void onSuccess(List<PatrolHistoryResponseBean.Item> result) {
                loadTask = null;
                if (mRootView == null) return;
                mRootView.hideLoading();
                history = result;
                // Paging restarts from the top of the new history.
                shown = 0;
                showNextPage(true);
            }

            @Override
            public void onFail(Throwable t) {
                loadTask = null;
                if (mRootView == null) return;
                mRootView.hideLoading();
                mRootView.showToastById(R.string.network_err);
            }
        };
        ThreadUtils.executeByIo(loadTask);
    }

    /**
     * Shows one more page; the view gets every item shown so far, grouped by month. On a further
     * page with nothing left it gets an empty list.
     */
    private void showNextPage(boolean refresh) {
        // Example: with 45 items, successive calls give end 20, 40, 45, and a fourth call leaves
        // end at 45.
        int end = Math.min(history.size(), shown + PAGE_SIZE);
        // A refresh always sends the list, even an empty history, so the screen replaces its old
        // content.
        boolean added = end > shown || refresh;
        shown = end;
        // With 45 items this turns true on the third page; with no items it is true at once.
        boolean noMorePage = shown >= history.size();
        // The whole shown prefix is regrouped each time, so the view receives cumulative groups
        // and not only the new page.
        mRootView.refreshList(added ? groupByMonth(history.subList(0, shown)) : new ArrayList<>(), refresh, noMorePage);
    }

    private static List<List<PatrolHistoryResponseBean.Item>> groupByMonth(List<PatrolHistoryResponseBean.Item> items) {
        List<List<PatrolHistoryResponseBean.Item>> groups = new ArrayList<>();
        int currentMonth = -1;
        List<PatrolHistoryResponseBean.Item> group = null;
        Calendar c = Calendar.getInstance();
        for (PatrolHistoryResponseBean.Item item : items) {
            c.setTimeInMillis(item.getStarttime());
            // Year times 12 plus month gives one number per calendar month, so December and the
            // following January differ by one and the same month in different years never matches.
            int month = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
            // Items arrive newest first, so a change of month number starts a new group and a
            // month is never revisited.
            if (group == null || month != currentMonth) {
                group = new ArrayList<>();
                // the grouped adapter takes a group's first item as its header's data (the month)
                group.add(item);
                groups.add(group);
                currentMonth = month;
            }
            // A group's first item is added twice: once above as header data, once here as a row.
            group.add(item);
        }
        return groups;
    }

    /**
     * Midnight of that day in the device's default time zone.
     */
    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Override
    public void onActivityDestroy() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
        super.onActivityDestroy();
    }
}
