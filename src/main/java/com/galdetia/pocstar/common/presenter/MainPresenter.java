package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.BroadcastMsgEvent;
import com.galdetia.pocstar.common.bean.event.ElectronicFenceEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberUpdateCountEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen logic shared by the large home screens and, through subclasses, by the small and
 * none UIs. It keeps group, speaker, member count, user name and unread badges of the view in step
 * with the SDK events the wrappers forward.
 */
public class MainPresenter extends MainContract.Presenter {

    /**
     * Copied from the application by the home screen: true when the screen is being rebuilt (font
     * change) rather than opened after login.
     */
    public boolean isRecreateActivity;

    private ThreadUtils.Task<Integer> offlineMapTask;

    public MainPresenter(MainContract.View view) {
        super(view);
    }

    /**
     * Draws everything the home screen shows from the wrappers' current state.
     */
    @Override
    public void initDefData() {
        if (mRootView == null) return;
        LogManger.print(Log.INFO, TAG, "initDefData isRecreateActivity=" + isRecreateActivity);
        if (!isRecreateActivity) {
            // opened after login: audio routing and its headset/Bluetooth/phone listeners (a logout by the user
            // removes them in the home screen's onDestroy)
            AudioChannelManager.getInstance().init();
        }
        mRootView.refreshUserName();
        refreshGroupInfo();
        mRootView.speakingState();
        mRootView.refreshShieldAudioStatus();
        mRootView.sosSwitch(SOSWrapper.instance().sosServiceEnable);
        mRootView.aes256OnOff(RWWrapper.getConfigBool("rtp", "aes256_enabled", false, true, false));
        mRootView.refreshGroupMsgCount();
        mRootView.refreshDispatcherMsgCount();
    }

    /**
     * Fetches the messages that arrived while this device was offline into the local store, then
     * redraws the unread badges.
     */
    @Override
    public void loadOfflineMsg() {
        int count = MediaWrapper.instance().loadOfflineMsg();
        LogManger.print(Log.INFO, "LOG_TAG_MEDIA_MSG", "loadOfflineMsg new=" + count);
        if (mRootView == null) return;
        mRootView.refreshGroupMsgCount();
        mRootView.refreshDispatcherMsgCount();
    }

    /**
     * Checks the offline map packages on a worker thread; the map screens stay closed until
     * Switcher.offline_map_is_loadfinish is set.
     */
    @Override
    public void loadOfflineMap() {
        if (offlineMapTask != null || Switcher.offline_map_is_loadfinish) return;
        offlineMapTask = new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() {
                File dir = new File(PathUtils.getExternalAppFilesPath(), "offline_map");
                if (!dir.exists()) {
                    FileUtils.createOrExistsDir(dir);
                }
                List<File> files = FileUtils.listFilesInDir(dir, true);
                int packages = 0;
                for (File f : files) {
                    if (f.isFile() && f.length() > 0) {
                        packages++;
                    }
                }
                return packages;
            }

            @Override
            public void onSuccess(Integer packages) {
                offlineMapTask = null;
                Switcher.offline_map_is_loadfinish = true;
                LogManger.print(Log.INFO, "LOG_TAG_MAP", "offline map loaded, packages=" + packages);
            }

            @Override
            public void onFail(Throwable t) {
                offlineMapTask = null;
                LogManger.print(Log.ERROR, "LOG_TAG_MAP", "offline map load failed: " + t);
            }
        };
        ThreadUtils.executeByIo(offlineMapTask);
    }

    /**
     * Sends a text message to the current group (the home screen's input row).
     */
    @Override
    public void msgSendTxt(String text, MsgModeEnum mode) {
        Types.Group group = GroupWrapper.instance().getCurrentGroup();
        if (group == null) {
            LogManger.print(Log.WARN, "LOG_TAG_MEDIA_MSG", "msgSendTxt without current group");
            return;
        }
        boolean sent = MediaWrapper.instance().msgSendTxt(mode, group.gid, text) != null;
        if (!sent) {
            ToastUtils.showShort(R.string.send_fail);
        }
    }

    /**
     * Called for every speak event id (54..60). The home screen re-reads the speaking state;
     * subclasses add their own reaction.
     */
    public void subSpeakEventHandle(int action) {
        switch (action) {
            case SlEvent.START_SPEAK:
                if (AccountWrapper.instance().isOverStep()) {
                    ToastUtils.showShort(R.string.warnning_step_out);
                }
                break;
            case SlEvent.MIC_TAKEN:
                LogManger.print(Log.INFO, "LOG_TAG_TALK", "mic taken by a higher priority member");
                break;
            default:
                break;
        }
    }

    private void refreshGroupInfo() {
        if (mRootView == null) return;
        Types.Group group = GroupWrapper.instance().getCurrentGroup(true);
        String name = GroupWrapper.instance().getCurrentGroupName(true);
        mRootView.refreshGroupInfo(name, group == null ? -1 : group.type);
        mRootView.refreshMemberCount(MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
    }

    /**
     * Not sticky: the screen draws the current speaker in initDefData, so an old speak event must
     * not replay its toast or tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakEvent(SpeakEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null || mRootView == null) return;
        subSpeakEventHandle(slEvent.id());
        mRootView.speakingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null || mRootView == null) return;
        switch (slEvent.id()) {
            case SlEvent.GROUP_JOINED:
            case SlEvent.GROUP_LEAVING:
            case SlEvent.GROUPS_UPDATED:
            case SlEvent.GROUPS_REMOVED:
                refreshGroupInfo();
                mRootView.speakingState();
                mRootView.refreshGroupMsgCount();
                break;
            case SlEvent.GROUP_WATCH_CHANGED:
                mRootView.speakingState();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(MemberEvent event) {
        if (mRootView == null) return;
        mRootView.refreshMemberCount(MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
        mRootView.speakingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberUpdateCountEvent(MemberUpdateCountEvent event) {
        if (mRootView == null) return;
        mRootView.refreshMemberCount(MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfEvent(SelfEvent event) {
        if (mRootView == null) return;
        mRootView.refreshUserName();
        mRootView.refreshShieldAudioStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        if (mRootView == null) return;
        mRootView.refreshMemberCount(MemberWrapper.instance().currentGroupOnlineAndTotalMembersCountStr());
        mRootView.refreshUserName();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsgUnreadEvent(MsgUnreadEvent event) {
        if (mRootView == null || event.msgMode == null) return;
        switch (event.msgMode) {
            case MISCALL:
                mRootView.refreshMissMsgCount(event.count);
                break;
            case DISPATCHER:
            case BROAD:
                mRootView.refreshDispatcherMsgCount();
                if (event.count > 0) {
                    mRootView.refreshNewMsgTip(MsgModeEnum.DISPATCHER);
                }
                break;
            case GROUP:
            case SESSION:
                mRootView.refreshGroupMsgCount();
                if (event.count > 0) {
                    mRootView.refreshNewMsgTip(event.msgMode);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUnreadClearEvent(MsgUnreadClearEvent event) {
        if (mRootView == null) return;
        mRootView.clearUnreadMsg(event);
        if (event.modesContains(MsgModeEnum.DISPATCHER, MsgModeEnum.BROAD)) {
            mRootView.refreshNewMsgTip(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        if (mRootView == null) return;
        mRootView.sosSwitch(SOSWrapper.instance().sosServiceEnable);
        mRootView.refreshMainMenuData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServicePermissionSwitchEvent(ServicePermissionSwitchEvent event) {
        if (mRootView == null) return;
        mRootView.refreshMainMenuData();
    }

    /**
     * Broadcast text is spoken only in broadcast-only mode (service desk 1); the home screen shows
     * the dispatcher tip either way. The small and none presenters replace this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void broadcastMsgEvent(BroadcastMsgEvent event) {
        if (event == null) return;
        if (ConfigWrapper.getServiceDesk() == 1) {
            LogManger.print(Log.DEBUG, TAG, "NEW_BROADCAST");
            TtsManager.playBroadcastTts(event.getBroadcastText());
        }
        if (mRootView != null) {
            mRootView.refreshNewMsgTip(MsgModeEnum.DISPATCHER);
        }
    }

    /**
     * Warns once per fence event when this device has left the permitted area. The small and none
     * presenters replace this method.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onElectronicFenceEvent(ElectronicFenceEvent event) {
        if (event != null && event.isOverStep()) {
            LogManger.print(Log.DEBUG, TAG, "ElectronicFenceEvent over step");
            ToastUtils.showShort(R.string.warnning_step_out);
            TtsManager.playFenceTts();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (offlineMapTask != null) {
            ThreadUtils.cancel(offlineMapTask);
            offlineMapTask = null;
        }
        super.onActivityDestroy();
    }
}
