package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.GroupFgContract;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Group list page: the groups of the SDK and whether all of them are watched. Reloaded on every
 * group change the SDK reports (join, leave, list, watch).
 */
public class GroupFgPresenter extends GroupFgContract.Presenter {

    public GroupFgPresenter(GroupFgContract.View view) {
        super(view);
    }

    @Override
    public void loadDataBySdk() {
        if (mRootView == null) return;
        List<Types.Group> groups = GroupWrapper.instance().getGroupList();
        if (groups == null) {
            groups = new ArrayList<>();
        }
        mRootView.refreshData(groups);
        mRootView.refreshWatchAllGroupBtn(isWatchAll(groups));
    }

    /**
     * True when every group other than the current one is watched (the current group is heard
     * anyway). An empty list is not "all watched".
     */
    private boolean isWatchAll(List<Types.Group> groups) {
        List<Types.Group> watched = GroupWrapper.instance().getWatchGroupList();
        long current = GroupWrapper.instance().getCurrentGroupGid();
        int candidates = 0;
        for (Types.Group g : groups) {
            if (g.gid == current) continue;
            candidates++;
            if (watched == null || !watched.contains(g)) {
                return false;
            }
        }
        return candidates > 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) return;
        switch (slEvent.id()) {
            case SlEvent.GROUPS_UPDATED:
            case SlEvent.GROUP_JOINED:
            case SlEvent.GROUP_LEAVING:
            case SlEvent.GROUPS_REMOVED:
            case SlEvent.GROUP_WATCH_CHANGED:
                loadDataBySdk();
                break;
            default:
                break;
        }
    }
}
