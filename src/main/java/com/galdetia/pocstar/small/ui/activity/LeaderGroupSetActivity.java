/*
 * Lets the user pick which groups are marked in the group list, and keeps that choice in
 * SPStaticUtils storage between visits. initData opens a SelectGroupHelper session, preselects
 * groups from a stored comma-joined id list, then asks the presenter to load data. The presenter's
 * results arrive in refreshRecyclerData, and SDK group events arrive in handleGroupChangedEvent.
 * Taps toggle groups in the shared helper, whose notifications reach update so the rows are
 * redrawn. onDestroy writes the selection back under one of two keys, chosen by
 * RWWrapper.getDefaultIsLeader, and then closes the session.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.SelectGroupHelper;
import com.galdetia.pocstar.small.databinding.SmallActivityLeaderGroupSetBinding;
import com.galdetia.pocstar.small.ui.adapter.GroupListAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallLeaderGroupSetContract;
import com.galdetia.pocstar.small.ui.presenter.SmallLeaderGroupSetPresenter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 组长设置群组页
 */
public class LeaderGroupSetActivity extends StdAdapterBaseActivity<SmallLeaderGroupSetPresenter, SmallActivityLeaderGroupSetBinding> implements SmallLeaderGroupSetContract.View, Observer {

    /**
     * Created in initView; the event and lifecycle callbacks null-check it before use.
     */
    private GroupListAdapter groupAdapter;

    @Override
    public SmallActivityLeaderGroupSetBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityLeaderGroupSetBinding.inflate(inflater);
    }

    @Override
    public SmallLeaderGroupSetPresenter createPresenter() {
        return new SmallLeaderGroupSetPresenter(this);
    }

    @Override
    public void initView() {

        groupAdapter = new GroupListAdapter(this, null);
        viewBinding.groupList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.groupList.addItemDecoration(
                RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.groupList.setAdapter(groupAdapter);
        // Only the second setRecyclerInfo flag differs on IP310 devices.
        if(DeviceUtils.isIP310()) {
            setRecyclerInfo(true,
                    true, true, viewBinding.groupList, groupAdapter);
        } else {
            setRecyclerInfo(true,
                    false, true, viewBinding.groupList, groupAdapter);
        }

        // While a selection session is open, a tap toggles that group in the helper, and update
        // redraws the row when the helper notifies observers with that group; outside a session a
        // tap does nothing.
        groupAdapter.setOnItemClickListener((position, data) -> {
            if (SelectGroupHelper.get().isSelecting()) {
                SelectGroupHelper.get().toggle(data);
                return;
            }
        });
        viewBinding.groupStates.setReturnClickEvent(v -> onReturnFinishActivity());
    }

    @Override
    public void initData() {

        // Registered before startSelect and the select calls below, so selections made during this
        // restore can reach update.
        SelectGroupHelper.get().addObserver(this);
        SelectGroupHelper.get().startSelect();

        List<Types.Group> groups = GroupWrapper.instance().getGroupList();
        // Leader mode restores an exclusion list: every group is preselected unless its id is
        // stored under "not_leader_groups" or its type is 2. For example, groups 5, 12 and 50 with
        // "12" stored preselect 5 and 50.
        if (RWWrapper.getDefaultIsLeader()) {
            String leader_groups = SPStaticUtils.getString("not_leader_groups");
            for (Types.Group group : groups) {
                // Matched as a whole entry of the comma-joined id list written in onDestroy.
                if (!("," + leader_groups + ",").contains("," + group.gid + ",") &&
                        group.type != 2) {
                    SelectGroupHelper.get().select(group);
                }
            }
        }else {
            // Otherwise the stored value is an inclusion list: only groups whose id appears under
            // "leader_groups" are preselected, and with nothing stored none are.
            String not_leader_groups = SPStaticUtils.getString("leader_groups");
            for (Types.Group group : groups) {
                if (("," + not_leader_groups + ",").contains("," + group.gid + ",")){
                    SelectGroupHelper.get().select(group);
                }
            }
        }

        // The first load passes true; later refreshes from handleGroupChangedEvent pass false.
        if (null != mPresenter) {
            mPresenter.loadDataBySdk(true);
        }
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void handleGroupChangedEvent(final int actionId, final long msg) {
        // Only the list-refresh case reloads data. The two join-result cases close the progress
        // dialog and hand off to the adapter, and the leave case only logs.
        switch (actionId) {
            case 37:
                if (null != mPresenter) {
                    mPresenter.loadDataBySdk(false);
                } else {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "群组列表刷新");
                }
                break;
            case 61:
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "进入群组错误" + msg);
                dismissProgressDialog();
                if (groupAdapter != null) {
                    groupAdapter.joinGroupErrorHandle();
                }
                break;
            case 34:
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "成功进入群组" + msg);
                dismissProgressDialog();
                if (groupAdapter != null) {
                    // The event's msg value is passed on to the adapter unchanged.
                    groupAdapter.joinGroupHandle(msg);
                }
                break;
            case 35:
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "开始离开群组" + msg);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen; onDestroy later calls
        // CoreUiWrapper.resetNormalStatus.
        CoreUiWrapper.enterGroupIterator();
        VariableWrapper.setTtsFocusMemberClose(false);
    }

    @Override
    protected void onDestroy() {

        // Persists the selection in the format initData reads. Leader mode stores the unselected
        // groups, skipping type 2, and the other mode stores the selected ones. An empty result
        // removes the key, so the next initData finds nothing stored.
        List<Long> selectId = new ArrayList<>();
        long[] select = SelectGroupHelper.get().ids();
        List<Types.Group> groups = GroupWrapper.instance().getGroupList();
        if (RWWrapper.getDefaultIsLeader()) {
            for (Types.Group group : groups) {
                if (!ArrayUtils.contains(select, group.gid) && group.type != 2) {
                    selectId.add(group.gid);
                }
            }
            // For example, ids [12, 50] become "12,50"; no separator is added after the last id.
            if (selectId.size() > 0){
                StringBuilder temp = new StringBuilder();
                for (int i = 0; i < selectId.size(); i++) {
                    temp.append(selectId.get(i)).append(i == selectId.size() - 1 ? "" : ",");
                }
                SPStaticUtils.put("not_leader_groups", temp.toString());
            } else {
                SPStaticUtils.remove("not_leader_groups");
            }
        } else {
            for (Types.Group group : groups) {
                if (ArrayUtils.contains(select, group.gid)){
                    selectId.add(group.gid);
                }
            }
            if (selectId.size() > 0){
                StringBuilder temp = new StringBuilder();
                for (int i = 0; i < selectId.size(); i++) {
                    temp.append(selectId.get(i)).append(i == selectId.size() - 1 ? "" : ",");
                }
                SPStaticUtils.put("leader_groups", temp.toString());
            } else {
                SPStaticUtils.remove("leader_groups");
            }
        }

        // The selection was read above while the session from initData was still open; observing
        // stops now, so the finishing activity gets no more row updates.
        SelectGroupHelper.get().deleteObserver(this);
        SelectGroupHelper.get().stopSelect();

        if (groupAdapter != null) {
            groupAdapter.onDestroy();
        }

        CoreUiWrapper.resetNormalStatus();
        super.onDestroy();
    }

    @Override
    public void refreshRecyclerData(List<Types.Group> data) {
        if (groupAdapter != null) {
            groupAdapter.groupListUpdateHandle(data);
        }
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "群组列表刷新：" + data.size());
    }

    @Override
    public void update(Observable o, Object arg) {
        // Reacts only to helper notifications that carry a group, and redraws that group's row at
        // its position in the adapter's data.
        if (o instanceof SelectGroupHelper && arg instanceof Types.Group) {
            if (groupAdapter != null) {
                int index = groupAdapter.getAllData().indexOf(arg);
                groupAdapter.notifyItemChanged(index);
            }
        }
    }

}
