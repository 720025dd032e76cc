/*
 * Shows groups as checkbox rows, ticking each group that is in the watch-group list taken from
 * GroupWrapper. Area groups are always ticked and are added to that list while rows are bound. The
 * constructor loads the list and registers for events, so onDestroy must be called to unregister.
 * A GroupEvent with id 31, 37 or 38 reloads the list and then refreshes rows for updated gids. For
 * removed gids it deletes the row on event 37 and refreshes it on the other two.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallItemAccountChooseBinding;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观察组适配器，数据源为指定group，多选；区域组始终选中
 */
public class WatchGroupAdapter extends CommAdapter<Types.Group, SmallItemAccountChooseBinding> {
    /**
     * Replaced in the constructor and on each handled event; checkSelect may add area groups to
     * whichever list is current at bind time.
     */
    private List<Types.Group> watchGroupList = new ArrayList<>();

    public WatchGroupAdapter(Context context, List<Types.Group> data) {
        super(context, data);
        resetWatchGroupList();
        // Registration is paired with the unregister in onDestroy; without that call the bus keeps
        // receiving events for this adapter.
        EventBusUtil.register(this);
    }

    private void resetWatchGroupList() {
        watchGroupList = GroupWrapper.instance().getWatchGroupList();
    }


    @Override
    public SmallItemAccountChooseBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return SmallItemAccountChooseBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void convert(SmallItemAccountChooseBinding binding, Types.Group model, int position) {
        binding.chooseItemTittle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        binding.chooseItemTittle.setPadding(getLeftPadding(), 0, 0, 0);
        binding.chooseItemTittle.setText(model.name);
        // checkSelect can add to watchGroupList as a side effect, so binding a row can change the
        // selection state.
        if (checkSelect(model)) {
            binding.chooseItemIcon.setImageResource(R.mipmap.small_icon_checkbox_checked);
        } else {
            binding.chooseItemIcon.setImageResource(R.mipmap.small_icon_checkbox_normal);
        }
        // The listener captures the position from bind time, so it reports that index until the
        // row is bound again.
        binding.chooseItemLay.setOnFocusChangeListener((v, hasFocus) -> {
            binding.chooseItemTittle.setSelected(hasFocus);
            if (hasFocus && onStdKeyFocusListener != null) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });
    }


    /**
     * 是区域组，则单独处理，始终选中并加入观察组列表
     */
    private boolean checkSelect(Types.Group model) {
        // Area groups short-circuit to true, so they cannot appear unticked.
        if (model != null && GroupWrapper.instance().isAreaGroup(model)) {
            if (!watchGroupList.contains(model)) {
                watchGroupList.add(model);
            }
            return true;
        }
        // Membership relies on Types.Group equality, so a group object rebuilt after a refresh is
        // matched only if its equals accepts it.
        return watchGroupList.contains(model);
    }


    private int getLeftPadding() {
        return (int) mContext.getResources().getDimension(R.dimen.d10);
    }

    public void refreshByGid(long gid) {
        List<Types.Group> data = getAllData();
        if (ObjectUtils.isNotEmpty(data)) {
            Types.Group groupModel = null;
            // Walks backwards and refreshes every matching row. The group is fetched once on the
            // first match and reused: for gid 5 at indexes 4 and 1, getGroup runs at 4 and the
            // same object is used at 1.
            for (int i = data.size() - 1; i >= 0; i--) {
                Types.Group model = data.get(i);
                if (model != null && model.gid == gid) {
                    if (groupModel == null) {
                        groupModel = GroupWrapper.instance().getGroup(gid);
                    }
                    refreshByModel(i, groupModel);
                }
            }
        }
    }

    public void deleteByGid(long gid) {
        List<Types.Group> data = getAllData();
        if (ObjectUtils.isNotEmpty(data)) {
            // The backward scan removes only the last row whose gid matches and then returns, so a
            // duplicate at a lower index stays in the list.
            for (int i = data.size() - 1; i >= 0; i--) {
                Types.Group model = data.get(i);
                if (model != null && model.gid == gid) {
                    deleteByIndex(i);
                    return;
                }
            }
        }
    }

    public void onDestroy() {
        EventBusUtil.unregister(this);
    }


    /**
     * 观察组变化，注意是多选列表
     * 更新的组刷新；移除的组在事件37中删除，其它事件中刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            case 31:
            case 37:
            case 38:
                // The list is reloaded before the refreshes so that checkSelect sees the new
                // selection when rows rebind.
                resetWatchGroupList();
                for (String gidStr : slEvent.update_id_list()) {
                    if (ObjectUtils.isNotEmpty(gidStr)) {
                        // Empty ids are skipped; a non-numeric id makes Long.parseLong throw
                        // NumberFormatException out of the handler.
                        refreshByGid(Long.parseLong(gidStr));
                    }
                }
                for (String gidStr : slEvent.remove_id_list()) {
                    if (ObjectUtils.isNotEmpty(gidStr)) {
                        // Only event 37 removes the row. For 31 and 38 the row is kept and
                        // rebound, so its checkbox follows the reloaded list.
                        if (slEvent.id() == 37){
                            deleteByGid(Long.parseLong(gidStr));
                        }else {
                            refreshByGid(Long.parseLong(gidStr));
                        }
                    }
                }
                // Any other event id falls through and is ignored.
                break;
        }
    }
}
