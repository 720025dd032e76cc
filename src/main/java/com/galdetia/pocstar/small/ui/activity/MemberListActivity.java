/*
 * Shows the members of the current group as a selectable list and turns the selection into a voice
 * call when the PTT key goes down. initView resolves the current group, builds the adapter and
 * asks the presenter to load members for that group and the local user id. The presenter reports
 * back through refreshRecyclerData, updateMySelf and updateGroup. The view type decides whether
 * the full-duplex connect action is shown: 257 is group mode and 258 is call mode, and it comes
 * from the launching intent unless the current group is temporary. When the screen is opened with
 * type 2, tapping a member returns its uid as the activity result instead of toggling its
 * selection.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.galdetia.pocstar.small.databinding.SmallActivityMemberListBinding;
import com.galdetia.pocstar.small.ui.adapter.MemberListAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallMemberListContract;
import com.galdetia.pocstar.small.ui.presenter.SmallMemberListPresenter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表
 */
public class MemberListActivity extends StdAdapterBaseActivity<SmallMemberListPresenter, SmallActivityMemberListBinding>
        implements SmallMemberListContract.View {
    private MemberListAdapter memberAdapter;
    /**
     * Loaded lazily by getMyId and refreshed by updateMySelf; while it is null, onStdPttDown does
     * nothing.
     */
    private Types.User mySelf = null;
    private Types.Group currentGroup;
    /**
     * Cached result of isTempGroup for currentGroup, recomputed by each initGroup call;
     * updateGroup redraws the return and action UI only when this value flips.
     */
    private Boolean isTemplateGroup = false;


    @Override
    public SmallActivityMemberListBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityMemberListBinding.inflate(inflater);
    }

    @Override
    public SmallMemberListPresenter createPresenter() {
        return new SmallMemberListPresenter(this);
    }

    /**
     * 启动MemberListActivity（组模式）
     */
    public static void startFromGroup() {
        // Type 257 is the value getViewType reports as group mode, so isCallModel is false for
        // screens started this way.
        Intent intent = new Intent(BaseApplication.context(), MemberListActivity.class);
        intent.putExtra("type", 257);
        ActivityUtils.startActivity(intent);
    }

    public static Intent getCallIntent() {
        // Type 258 puts the screen in call mode; the intent is only built and returned, so the
        // caller chooses how to launch it.
        Intent intent = new Intent(BaseApplication.context(), MemberListActivity.class);
        intent.putExtra("type", 258);
        return intent;
    }

    @Override
    public void initView() {
        // Must run first, because the click listener, updateFullDuplexView, updateReturnUI and the
        // presenter load all read currentGroup or isTemplateGroup.
        initGroup();

        memberAdapter = new MemberListAdapter(this, null);

        viewBinding.memberList.setLayoutManager(new LinearLayoutManager(this));

        // In selection mode a tap ends the screen with the member uid. Otherwise it toggles check
        // between 1 and 2, but only for online members while the group is not temporary; any other
        // check value is left as it is.
        memberAdapter.setOnItemClickListener((index, data) -> {
            if (isSelectMember) {
                Intent intent = new Intent();
                intent.putExtra("data", data.user.uid);
                setResult(Activity.RESULT_OK, intent);
                ActivityUtils.finishActivity(this, true);
            } else {
                if (data.user.online && !GroupWrapper.instance().isTempGroup(currentGroup)) {
                    if (data.check == 1) {

                        data.check = 2;
                        memberAdapter.refreshByModel(data);

                    } else if (data.check == 2) {

                        data.check = 1;
                        memberAdapter.refreshByModel(data);

                    }
                }
            }
        });

        viewBinding.memberList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));

        viewBinding.memberList.setAdapter(memberAdapter);

        if (DeviceUtils.isIP310()) {
            // The two calls differ only in the second flag, which is true on IP310 devices.
            setRecyclerInfo(true, true, true, viewBinding.memberList, memberAdapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.memberList, memberAdapter);
        }

        updateFullDuplexView();

        viewBinding.memberStates.setReturnClickEvent(v -> onReturnFinishActivity());

        updateReturnUI();

        // getMyId may fall back to 0 when the account has no self user yet.
        mPresenter.loadDataBySdk(currentGroup, getMyId(), true);

        LogManger.print("LOG_TAG_MEMBER", "进入成员列表 " + (isCallModel() ? "Call 模式" : "Group模式"));
    }

    /**
     * 更新满双工按钮
     */
    private void updateFullDuplexView() {
        boolean isMemberSingleCallEnable = ServiceAvailableWrapper.instance().isSingleCallFullDuplexEnable();

        //只有单呼列表并且单呼具备才显示
        if (isCallModel() && isMemberSingleCallEnable && !isTemplateGroup) {
            viewBinding.memberStates.setActionEnable(true);
            viewBinding.memberStates.setActionText(StringUtils.getString(R.string.connect));
            viewBinding.memberStates.setActionClickEvent(view -> {
                startFullDuplexCall();
            });
        } else {

            viewBinding.memberStates.setActionEnable(false);

        }
    }

    /**
     * 开始满双工呼叫
     */
    private void startFullDuplexCall() {
        // The full-duplex flag is set before the selected members go to the presenter; the PTT
        // single-call path sets the same flag to false.
        RWWrapper.setFullDuplex(true);
        List<MyMember> selectMember = memberAdapter.getSelectMember();
        mPresenter.fullDuplexCall(selectMember);
    }

    @Override
    public void initData() {
        // Only an intent type of exactly 2 turns on selection mode; getViewType then also returns
        // 2 unless the group is temporary, so isCallModel is false.
        if (getIntent().getIntExtra("type", -1) == 2) {
            isSelectMember = true;
        }
    }

    //消息选择成员
    private boolean isSelectMember = false;

    private void initGroup() {
        // The group is read back from the wrapper right after null is passed to setCurrentGroup,
        // and isTemplateGroup is derived from that result.
        GroupWrapper.instance().setCurrentGroup(null);
        currentGroup = GroupWrapper.instance().getCurrentGroup();
        isTemplateGroup = GroupWrapper.instance().isTempGroup(currentGroup);
    }

    /**
     * 处理返回的ui
     */
    private void updateReturnUI() {
        if (isTemplateGroup) {

            viewBinding.memberStates.setReturnText(R.string.hang_up);

        } else {

            viewBinding.memberStates.setReturnText(R.string.back);

        }
    }

    @Override
    public void updateMySelf() {
        mySelf = AccountWrapper.instance().getMyself();
    }

    @Override
    public void updateGroup() {
        // The old value is kept so that a refresh that leaves the group's temporary status
        // unchanged does not redraw the UI.
        boolean oldIsTemplateGroup = isTemplateGroup;
        initGroup();
        if (isTemplateGroup != oldIsTemplateGroup) {
            updateFullDuplexView();
            updateReturnUI();
        }
    }

    @Override
    public long getMyId() {
        // A null self triggers one reload; if that also yields null, 0 is returned as the id.
        if (mySelf == null) {
            updateMySelf();
        }
        return mySelf == null ? 0 : mySelf.uid;
    }

    @Override
    public Types.Group getGroup() {
        return currentGroup;
    }

    @Override
    public int getViewType() {
        // A temporary group forces group mode whatever the intent says; a missing intent or
        // missing extra falls back to 258 (call mode).
        if (isTemplateGroup) {
            return 257;
        } else {
            // 如果此界面缺失了intent，那么认为这是一个singleCall的界面
            Intent intent = getIntent();
            return intent != null ? intent.getIntExtra("type", 258) : 258;
        }
    }

    public boolean isCallModel() {
        return getViewType() == 258;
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
    protected void onStdPttDown(String stdType) {
        // Nothing happens unless the adapter exists, the key event targets the member iterator,
        // and the local user has audio enabled.
        if (memberAdapter != null && CoreUiWrapper.currentIsMemberIterator(stdType)) {
            if (mySelf != null && mySelf.audio_enabled) {
                List<MyMember> selectMembers = memberAdapter.getSelectMember();
                if (ObjectUtils.isNotEmpty(selectMembers)) {
                    // Only selected members with audio enabled are called; the rest are silently
                    // skipped.
                    List<MyMember> callMembers = new ArrayList<>();
                    for (MyMember member : selectMembers) {
                        if (member.user.audio_enabled) {
                            callMembers.add(member);
                        }
                    }
                    // The branch is chosen by how many members are selected, not by how many can
                    // be called. For example, 3 selected members with 1 audio-enabled take the
                    // multi-call path with a single uid.
                    if (selectMembers.size() == 1) {
                        // 单呼
                        if (callMembers.size() == 0) {
                            SmallToastUtil.showToast(R.string.audio_enable);
                            return;
                        }
                        if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
                            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "单呼权限被关闭");
                            // 权限不支持
                            return;
                        }
                        // With exactly one selected member and a non-empty callMembers, that
                        // member is known to have audio enabled.
                        long suid = selectMembers.get(0).user.uid;
                        RWWrapper.setFullDuplex(false);
                        // The no-invite service mode places a direct single call; otherwise a
                        // whisper call is used.
                        if (ServiceAvailableWrapper.instance().isSingleCallModeNoInvite()) {
                            VoiceCallWrapper.instance().singleCall(suid);
                        } else {
                            VoiceCallWrapper.instance().whisperCall(suid);
                        }
                    } else {
                        // 多呼
                        if (callMembers.size() == 0) {
                            SmallToastUtil.showToast(R.string.group_cannot_call);
                            return;
                        }
                        if (!AccountPermissionWrapper.instance().isMemberCreateTempEnable()) {
                            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "多呼权限被关闭");
                            // 权限不支持
                            return;
                        }
                        // The uids are copied into a primitive array in selection order for
                        // callMany.
                        long[] users = new long[callMembers.size()];
                        for (int i = 0; i < callMembers.size(); i++) {
                            users[i] = callMembers.get(i).user.uid;
                        }
                        VoiceCallWrapper.instance().callMany(users);
                    }
                } else {
                    // 直接发言
                    TalkWrapper.instance().startSpeak("pttSpeak");
                }
            }
        }
    }

    @Override
    protected void onStdPttUp(String stdType) {
        LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "testtest 004");
        // Stops speaking under the same tag whichever branch the key press took, including after a
        // call was placed.
        TalkWrapper.instance().stopSpeak("pttSpeak");
    }

    @Override
    public void onInputJsonEvent(InputJsonEvent event) {
        super.onInputJsonEvent(event);
        // Any input event whose name contains "call_up" clicks the action button, the same as
        // pressing connect when that button is enabled.
        if (event.event.name().contains("call_up")) {
            viewBinding.memberStates.getViewBinding().statesAction.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canDealStd = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // The presenter may be null here, so the core UI model is set only when one exists.
            mPresenter.setCoreUiModel();
        }
    }

    @Override
    protected void onDestroy() {
        LogManger.print("LOG_TAG_MEMBER", "退出组成员列表 " + (isCallModel() ? "Call 模式" : "Group模式"));
        // The core UI status is reset before the base class tears the activity down.
        CoreUiWrapper.resetNormalStatus();
        super.onDestroy();
    }

    @Override
    public void refreshRecyclerData(List<MyMember> list) {
        if (memberAdapter != null) {
            memberAdapter.addAllData(list);
            // Focus goes back to the adapter's last focused position on the main handler after 200
            // ms, rather than immediately after the data is added.
            ThreadUtils.getMainHandler().postDelayed(() -> resetFocusViewIndex(memberAdapter.lastFocusPosition), 200);
        }
    }

    @Override
    public void onReturnFinishActivity() {
        // Returning from a temporary group also leaves that group, matching the hang-up label set
        // by updateReturnUI.
        if (isTemplateGroup) {
            GroupWrapper.instance().leaveGroup();
        }
        super.onReturnFinishActivity();
    }
}
