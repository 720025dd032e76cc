/*
 * Loads one page of SOS records and keeps it current. loadSosData remembers the page type and
 * filters SOSWrapper's alarm list on ThreadUtils' single-thread executor, keeping alarms whose
 * reporter is or is not the own uid, then hands the list to the view on the main thread. Each new
 * load cancels the one still pending. MapSosEvent search events pass the search word to the view,
 * and SOS received or closed events rerun the load with the remembered type. onActivityDestroy
 * cancels any pending load.
 */
package com.galdetia.pocstar.common.presenter;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.contract.SosRecordsFgContract;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SOS records page: alarms raised by others (type 100) or by me (type 101). Follows the search
 * word of the records screen and reloads when an SOS is raised or closed.
 */
public class SosRecordsFgPresenter extends SosRecordsFgContract.Presenter {

    /**
     * Only TYPE_SENT is tested in the filter, so any other code, not just 100, selects alarms
     * reported by others.
     */
    public static final int TYPE_RECEIVED = 100;
    public static final int TYPE_SENT = 101;

    /**
     * Remembered so that event-driven reloads use the type of the page that made the last request.
     */
    private int uiType = TYPE_RECEIVED;
    private ThreadUtils.Task<List<Types.Alarm>> loadTask;

    public SosRecordsFgPresenter(SosRecordsFgContract.View view) {
        super(view);
    }

    @Override
    public void loadSosData(int uiType) {
        this.uiType = uiType;
        // Cancelling the earlier load keeps a slower, older result from replacing a newer one.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        // A final copy is captured by the task, so the filter uses the type of this request even
        // if the field changes later.
        final int type = uiType;
        loadTask = new ThreadUtils.SimpleTask<List<Types.Alarm>>() {
            @Override
            public List<Types.Alarm> doInBackground() {
                // The own uid is read at run time on the background thread, not when the load is
                // requested.
                long me = AccountWrapper.instance().getMyselfUid();
                List<Types.Alarm> list = new ArrayList<>();
                for (Types.Alarm alarm : SOSWrapper.instance().getSosList()) {
                    boolean mine = alarm.reporter == me;
                    // Keeps an alarm when "sent page" equals "reported by me". For example, type
                    // 100 with reporter == me gives false == true, so the alarm is dropped from
                    // the received page.
                    if ((type == TYPE_SENT) == mine) {
                        list.add(alarm);
                    }
                }
                return list;
            }

            @Override
            public void onSuccess(List<Types.Alarm> result) {
                // Clearing the field marks that no load is pending, so a later load has nothing to
                // cancel.
                loadTask = null;
                if (mRootView != null) {
                    mRootView.refreshSosList(result);
                }
            }
        };
        ThreadUtils.executeBySingle(loadTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapSosEvent(MapSosEvent event) {
        if (mRootView == null) return;
        switch (event.code) {
            case MapSosEvent.CODE_SOS_RECORD_SEARCH:
                // A null search word is passed on as an empty string, so the view never receives
                // null.
                mRootView.searchWordChange(event.searchWord == null ? "" : event.searchWord);
                break;
            case MapSosEvent.CODE_SOS_RECEIVED:
            case MapSosEvent.CODE_SOS_CLOSED:
                // Reuses the last requested type so the page keeps showing the same side of the
                // records after an SOS change.
                loadSosData(uiType);
                break;
            default:
                break;
        }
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
