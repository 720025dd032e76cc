/*
 * Builds and refreshes the member list of one group, and starts a one-to-one full-duplex call for
 * the members the user picked. loadDataBySdk runs getMemberList on the single-thread executor
 * after cancelling the previous task held in loadTask. EventBus events with ids 34, 36 and 32
 * rerun it with the view's current group and user id. fullDuplexCall checks, in order, the
 * network, the selection, the user's own audio permission, any pending invite and the call state.
 * It then hands a single remaining member to singleFullDuplexCall, which raises VoiceCallWrapper's
 * inviting flag around whisperCall, and onActivityDestroy clears that flag and cancels the pending
 * load.
 */
package com.galdetia.pocstar.small.ui.presenter;

import android.util.Log;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.galdetia.pocstar.small.ui.contract.SmallMemberListContract;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallMemberListPresenter extends SmallMemberListContract.Presenter {

    public SmallMemberListPresenter(SmallMemberListContract.View rootView) {
        super(rootView);
    }

    /**
     * Returns an empty list, never null, when the group or the view is missing. Entries that are
     * null, have a null user, or whose uid equals meUid are skipped, and each kept member is
     * copied into a new MyMember. check is 1 on every row when selVisible holds and 0 on every row
     * otherwise.
     */
    public List<MyMember> getMemberList(Types.Group group, long meUid) {
        List<MyMember> list = new ArrayList<>();
        if (group == null) {
            return list;
        }
        if (mRootView == null) {
            return list;
        }
        // 视图类型 258 为可勾选的成员列表
        boolean selVisible = !GroupWrapper.instance().isTempGroup(group) && mRootView.getViewType() == 258;
        List<Types.Member> tmp = MemberWrapper.instance().getMemberList(group.gid, false);
        if (tmp != null) {
            for (final Types.Member item : tmp) {
                if (item != null && item.user != null && item.user.uid != meUid) {
                    // Gson builds an empty MyMember, and the fields below are then copied by hand.
                    MyMember myMember = GsonUtils.fromJson("{}", MyMember.class);
                    myMember.user = item.user;
                    myMember.ingroup = item.ingroup;
                    myMember.audio_enabled = item.audio_enabled;
                    myMember.priority = item.priority;
                    myMember.check = selVisible ? 1 : 0;
                    list.add(myMember);
                }
            }
        }
        return list;
    }

    /**
     * Parses id as a long and returns the first member whose user uid matches. A non-numeric id,
     * an empty list or no match all yield null; for example, id "42" matches a member whose
     * user.uid is 42.
     */
    public MyMember getMyMemberById(List<MyMember> memberList, String id) {
        if (ObjectUtils.isNotEmpty(memberList)) {
            try {
                long fid = Long.parseLong(id);
                for (MyMember i : memberList) {
                    if (i.user != null && i.user.uid == fid) {
                        return i;
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 进入页面 临时群组 都会触发
     */
    public void setCoreUiModel() {
        // Member-iteration mode is entered only on the checkable view type outside a current temp
        // group; every other case resets the core UI to normal.
        if (mRootView.getViewType() == 258 && !GroupWrapper.instance().isCurrentTempGroup(true)) {
            //进入群成员迭代
            CoreUiWrapper.enterMemberIterator();
            VariableWrapper.setTtsFocusMemberClose(true);
        } else {
            CoreUiWrapper.resetNormalStatus();
        }
    }


    /**
     * Holds the single pending member load so that a newer request or the activity teardown can
     * cancel it.
     */
    private ThreadUtils.Task<List<MyMember>> loadTask = null;

    /**
     * 自动导入 数据的入口
     *
     * @param isLoad 是否展示loading
     */
    public void loadDataBySdk(Types.Group group, long meUid, boolean isLoad) {
        // Cancelling first stops an older, slower load from overwriting a newer one.
        cancelLoadDataBySdk();
        if (isLoad) {
            mRootView.showProgressDialog();
        }
        loadTask = new ThreadUtils.Task<List<MyMember>>() {
            @Override
            public List<MyMember> doInBackground() {
                // getMemberList runs on the worker thread here, including its
                // mRootView.getViewType() call.
                return getMemberList(group, meUid);
            }

            @Override
            public void onSuccess(List<MyMember> result) {
                if (mRootView != null) {
                    mRootView.refreshRecyclerData(result);
                    mRootView.dismissProgressDialog();
                }
                LogManger.print("LOG_TAG_MEMBER", "loadDataBySdk 当前群组成员列表 数据更新 ");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                if (mRootView != null) {
                    mRootView.dismissProgressDialog();
                }
                LogManger.print("LOG_TAG_MEMBER", "loadDataBySdk 当前群组成员列表 加载失败 " + t);
            }
        };

        ThreadUtils.executeBySingle(loadTask);
    }

    /**
     * 销毁导入 任务
     */
    private void cancelLoadDataBySdk() {
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
    }


    /**
     * 执行 全双工
     */
    public void fullDuplexCall(List<MyMember> callList) {
        //1: 网络不可用
        if (!NetworkUtils.isConnected()) {
            SmallToastUtil.showToast(R.string.network_err);
            return;
        }

        //2: 被选择的人员为空 长度为0
        LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " call members.size=" + callList.size());
        // The size is logged before this check. An empty selection shows a warning and stops, and
        // because the network check comes first, its toast wins over every other one.
        if (callList.size() == 0) {
            SmallToastUtil.showToast(R.string.member_list_warning);
            return;
        }
        //3: 用户自己被禁止了, 无法创建 单呼和临时群组 !! 自己不能执行任何 调度动作
        if (!AccountWrapper.instance().getMyself().audio_enabled) {
            // The user's own audio ban blocks any call before invite or call state is looked at.
            SmallToastUtil.showToast(R.string.close_no_create);
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " 当前用户被摇闭，摇闭中，无法创建单呼和临时群组");
            return;
        }
        //4: 当前正在邀请 , 则命令执行失败
        if (VoiceCallWrapper.instance().inviting) {
            // Within this class, inviting is cleared only when whisperCall fails or on activity
            // destroy, so a second attempt during an invite ends here without a toast.
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "正在发起全双工邀请或者通话中，无法开启新的通话");
            return;
        }
        //5: 全双工通话中
        if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
            // A connected full-duplex call also blocks a new one, without a toast.
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "正在全双工通话中，无法开启新的通话");
            return;
        }
        //6 我自己移动除去
        long meUid = AccountWrapper.instance().getMyselfUid();
        // Removes the user's own entry from the passed list in place, so the caller's list shrinks
        // too. For example, [me, A] becomes [A] and goes on to the single call, while [A, B] stays
        // at two and shows the multi-person toast.
        Iterator<MyMember> iterator = callList.iterator();
        while (iterator.hasNext()) {
            MyMember member = iterator.next();
            if (member.user.uid == meUid) {
                iterator.remove();
            }
        }

        if (callList.size() == 1) {
            singleFullDuplexCall(callList);
        } else {
            SmallToastUtil.showToast(R.string.can_not_call_multi_person);
        }
    }

    /**
     * 单人 全双工
     */
    private void singleFullDuplexCall(List<MyMember> list) {
        // Permission is checked before the callee, so without single-call permission nothing else
        // is examined.
        if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
            mRootView.showToastById(com.galdetia.pocstar.common.R.string.single_call_failure_as_no_permission);
            LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "单呼权限被关闭");
            return;
        }

        // Only the first entry is used; fullDuplexCall passes a list of exactly one. A null user
        // ends the call without a toast.
        Types.User call = list.get(0).user;
        LogManger.print(Log.DEBUG, "LOG_TAG_TALK", " 当前选择单人呼叫，执行单户逻辑 " + call);
        if (call != null) {
            long uid = call.uid;
            if (!call.audio_enabled) {
                mRootView.showToastById(com.galdetia.pocstar.common.R.string.audio_enable);
                return;
            }
            // The flag is raised before whisperCall so the guard in fullDuplexCall is already
            // closed while the invite starts; a false return reopens it.
            VoiceCallWrapper.instance().inviting = true;
            if (VoiceCallWrapper.instance().whisperCall(uid)) {
                //记录被邀请人的名字
                VoiceCallWrapper.instance().chatMemberName = call.name;
            } else {
                VoiceCallWrapper.instance().inviting = false;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent groupEvent) {
        final SlEvent ev = groupEvent.slEvent();
        // Only event id 34 is handled here. The view first refreshes its group, then the core UI
        // mode is recomputed from it, and then the members reload without a spinner.
        if (ev.id() == 34) {
            LogManger.print("LOG_TAG_MEMBER", "用户进组更新 by " + BizUtil.convertSLEventJson(ev));
            if (mRootView!=null) {
                mRootView.updateGroup();
                setCoreUiModel();
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId(), false);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent memberEvent) {
        final SlEvent ev = memberEvent.slEvent();
        // Only event id 36 triggers a quiet reload of the members.
        if (ev.id() == 36) {
            LogManger.print("LOG_TAG_MEMBER", "用户成员更新 by " + BizUtil.convertSLEventJson(memberEvent.slEvent()));
            if (mRootView!=null) {
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId(), false);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(UserEvent userEvent) {
        final SlEvent ev = userEvent.slEvent();
        // Only event id 32 is handled here.
        if (ev.id() == 32) {
            LogManger.print("LOG_TAG_MEMBER", "用户数据更新 by " + BizUtil.convertSLEventJson(userEvent.slEvent()));
            final String myId = AccountWrapper.instance().getMyselfUidString(true);
            // The list is matched against the string form of my uid. For example, with my id
            // "100", the list ["100"] refreshes only my own info and returns, while ["100","200"]
            // refreshes mine and then reloads the members.
            boolean flag = ev.update_id_list().contains(myId);
            //我的数据更新
            if (flag) {
                if (mRootView!=null) {
                    mRootView.updateMySelf();
                }
                if (ev.update_id_list().size() == 1) {
                    return;
                }
            }
            //其他人员更新
            if (mRootView!=null) {
                loadDataBySdk(mRootView.getGroup(), mRootView.getMyId(), false);
            }
        }
    }

    /**
     * activity销毁
     */
    @Override
    public void onActivityDestroy() {
        // Clears the invite flag so the guard in fullDuplexCall does not stay closed after this
        // page is gone.
        VoiceCallWrapper.instance().inviting = false;
        cancelLoadDataBySdk();
        super.onActivityDestroy();
    }
}
