/*
 * Shows the voice call record list and a hang-up button for the current call. initView sets up a
 * RecyclerView whose row clicks rebuild the call's member list and open MemberActivity. It also
 * wires a hang-up button that, after a network check and a confirm dialog, ends the call and
 * closes the host activity. refreshHangupBtnStatus decides the button's visibility from the
 * current group, then asks the presenter to reload the records, which come back through
 * refreshData into the adapter. That refresh runs on every onResume and on matching group and
 * member events delivered on the main thread.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.util.Log;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallRecordFgContract;
import com.galdetia.pocstar.common.presenter.VoiceCallRecordFgPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeFragmentGroupCallRecordBinding;
import com.galdetia.pocstar.large.ui.activity.MemberActivity;
import com.galdetia.pocstar.large.ui.adapter.VoiceCallRecordAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCallRecordFragment extends BaseFragment<VoiceCallRecordFgPresenter, LargeFragmentGroupCallRecordBinding>
        implements VoiceCallRecordFgContract.View {
    /**
     * Created in initView and filled by refreshData, so initView has to run before the presenter
     * delivers any records.
     */
    private VoiceCallRecordAdapter adapter;

    public static VoiceCallRecordFragment newInstance() {
        return new VoiceCallRecordFragment();
    }

    @Override
    public LargeFragmentGroupCallRecordBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentGroupCallRecordBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public VoiceCallRecordFgPresenter createPresenter() {
        return new VoiceCallRecordFgPresenter(this);
    }

    @Override
    public void initView() {
        adapter = new VoiceCallRecordAdapter(getActivity(), new ArrayList<>());
        viewBinding.gvCall.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.gvCall.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.gvCall.setAdapter(adapter);
        // Row click handler: the record's member list is converted to Types.Member objects, and
        // for groupType 1 the current user's own member entry is appended before the size check.
        adapter.setOnItemClickListener((index, record) -> {
            LogManger.print(Log.DEBUG, "LOG_TAG_VOICE_CALL_RECORD",
                    "/myUid=" + AccountWrapper.instance().getMyselfUid()
                            + "/点击的语音呼叫记录: " + record);
            ArrayList<Types.Member> members = CommUtils.generateMembers(record.members);
            if (record.groupType == 1) {
                members.add(MemberWrapper.instance().getMemberByUserId(AccountWrapper.instance().getMyselfUid()));
            }
            // Fewer than two members stops here with a warning. For example, a groupType 1 record
            // listing one member becomes 2 entries after self is added and proceeds, while any
            // other groupType with one member stays at 1 and is dropped.
            if (members.size() < 2) {
                LogManger.print(Log.WARN, "LOG_TAG_VOICE_CALL_RECORD", "/错误的成员=" + record.members);
                return;
            }
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, MemberActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("isFullDuplexCall", record.isFullDuplexCall);
            // comm is true only for record state 101 or 201; every other state sends false.
            intent.putExtra("comm", (record.state == 101 || record.state == 201));
            intent.putExtra("data", members);
            startActivity(intent);
        });
        // An offline tap shows a network error toast and never reaches the dialog, so hangUp is
        // only attempted while connected.
        viewBinding.vgHangup.setOnClickListener(view -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            showCallExitDialog();
        });
    }

    /**
     * The host activity is read once up front, so the confirm callback, which runs later, finishes
     * that same activity.
     */
    private void showCallExitDialog() {
        FragmentActivity activity = getActivity();
        CommonConfirmTitleDialog.build(activity)
                .msg(getString(R.string.dialog_msg_group_out))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.confirm))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                        // The activity is finished and the toast shown only when hangUp returns
                        // true; on false the dialog is already dismissed and the screen stays as
                        // it is.
                        if (VoiceCallWrapper.instance().hangUp()) {
                            ActivityUtils.finishActivity(activity);
                            ToastUtils.showShort(R.string.group_dissolve);
                        }
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Re-evaluates the hang-up button and reloads the records each time the fragment resumes,
     * picking up changes made while it was not in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshHangupBtnStatus();
    }

    /**
     * Only group events whose id is 34 trigger a refresh. MAIN thread delivery lets the refresh
     * change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        if (event.slEvent().id() == 34) {
            refreshHangupBtnStatus();
        }
    }


    /**
     * Only member events whose id is 36 trigger a refresh; other member events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(MemberEvent event) {
        if (event.slEvent().id() == 36) {
            refreshHangupBtnStatus();
        }
    }

    /**
     * A single-call group always shows the button. A temporary group that is not single shows it
     * only when the group's creator uid equals the current user's uid; any other group hides it.
     * Example: a temporary group created by uid 100 shows the button for uid 100 and hides it for
     * uid 200.
     */
    private void refreshHangupBtnStatus() {
        Types.Group currentGroup = GroupWrapper.instance().getCurrentGroup(true);
        boolean singleGroup = GroupWrapper.instance().isSingleGroup(currentGroup, true);
        boolean currentTempAndNotSingleGroup = GroupWrapper.instance().isCurrentTempAndNotSingleGroup(currentGroup, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_GROUP", "/singleGroup=" + singleGroup +
                "/currentTempAndNotSingleGroup=" + currentTempAndNotSingleGroup);
        //单呼群组显示挂断按钮
        if (singleGroup) {
            viewBinding.vgHangup.setVisibility(View.VISIBLE);
        } else if (currentTempAndNotSingleGroup) {
            long creatorUid = currentGroup.creator;
            long myselfUid = AccountWrapper.instance().getMyselfUid(true);
            LogManger.print(Log.DEBUG, "LOG_TAG_GROUP", "主呼人uid: " + creatorUid
                    + " 自己uid: " + myselfUid);
            if (creatorUid == myselfUid) {//自己是主呼, 才显示挂断按钮
                viewBinding.vgHangup.setVisibility(View.VISIBLE);
            } else {
                viewBinding.vgHangup.setVisibility(View.GONE);
            }
        } else {//其他通话类型不显示挂断按钮
            viewBinding.vgHangup.setVisibility(View.GONE);
        }
        // Runs after whichever branch was taken, so every resume or matching event also reloads
        // the record list, not only the button.
        mPresenter.loadData();
    }

    /**
     * First load of the records on the lazy-load pass; later reloads come from
     * refreshHangupBtnStatus.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        mPresenter.loadData();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Presenter callback with the loaded records, passed straight to the adapter, which decides
     * how they combine with rows already shown.
     */
    @Override
    public void refreshData(List<VoiceCallRecordEntity> records) {
        adapter.addAllData(records);
    }
}
