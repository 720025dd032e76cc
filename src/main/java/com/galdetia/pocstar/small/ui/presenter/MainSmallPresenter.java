/*
 * Builds the launcher tiles for the small-screen main view and keeps them in step with EventBus
 * events. Speak actions switch the view's talk indicator on and off, missed-call events and counts
 * set the badge on the missed-call tile, and broadcast and fence events are spoken through
 * TtsManager. Each tile is an ItemModel that pairs an icon and a label with the Intent it opens. A
 * badge update builds a new ItemModel with the same icon and label and passes it to refreshItem on
 * the view.
 */
package com.galdetia.pocstar.small.ui.presenter;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.BroadcastMsgEvent;
import com.galdetia.pocstar.common.bean.event.ElectronicFenceEvent;
import com.galdetia.pocstar.common.bean.event.MsgEvent;
import com.galdetia.pocstar.common.bean.event.MsgMiscallEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.presenter.MainPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.ItemModel;
import com.galdetia.pocstar.small.bean.event.AccountItemChangeEvent;
import com.galdetia.pocstar.small.ui.activity.AccountActivity;
import com.galdetia.pocstar.small.ui.activity.GroupListActivity;
import com.galdetia.pocstar.small.ui.activity.MemberListActivity;
import com.galdetia.pocstar.small.ui.activity.MessageActivity;
import com.galdetia.pocstar.small.ui.activity.MissCallActivity;
import com.galdetia.pocstar.small.ui.activity.PatrolActivity;
import com.galdetia.pocstar.small.ui.activity.RecordActivity;
import com.galdetia.pocstar.small.ui.activity.SmallVideoActivity;
import com.galdetia.pocstar.small.ui.contract.SmallMainContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSmallPresenter extends MainPresenter {

    /**
     * This is the same object as rootView, kept with the small-screen view type so
     * speakStatusChange and refreshItem can be called on it.
     */
    private SmallMainContract.View smallView;
    private boolean isReminderServiceConnected = false;

    public MainSmallPresenter(SmallMainContract.View rootView) {
        super(rootView);
        smallView = rootView;
    }

    /**
     * 获取首页功能列表
     */
    public List<ItemModel> getItems() {
        // Account, call, group and settings tiles are always added, in this order. Message, record
        // and missed-call tiles are added only when multiMsgServiceEnable is true, then video and
        // patrol are added if available. For example, with multi-message on, service desk 1, no
        // camera and patrol off, the list has six tiles: the four fixed ones plus record and
        // missed call.
        List<ItemModel> items = new ArrayList<>();
        //账号
        items.add(new ItemModel(R.drawable.small_sl_icon_account, R.string.launcher_account, buildIntent(AccountActivity.class)));
        //对讲
        items.add(new ItemModel(R.drawable.small_sl_icon_call, R.string.launcher_call, MemberListActivity.getCallIntent()));
        //群组
        items.add(new ItemModel(R.drawable.small_sl_icon_groups, R.string.launcher_group, buildIntent(GroupListActivity.class)));
        //设置
        items.add(new ItemModel(R.drawable.small_sl_icon_settings, R.string.launcher_settings, CommUtils.getSystemSetting()));
        if (ServiceAvailableWrapper.instance().multiMsgServiceEnable) {
            // A service desk value of 1 drops only the message tile. The same value is what lets
            // broadcastMsgEvent speak broadcast text.
            if (ConfigWrapper.getServiceDesk() != 1 && ServiceAvailableWrapper.instance().multiMsgServiceEnable) { //非只显示广播
                // 消息
                items.add(new ItemModel(R.drawable.small_sl_icon_message, R.string.launcher_message, buildIntent(MessageActivity.class)));
            }
            //录音
            items.add(new ItemModel(R.drawable.small_sl_icon_record, R.string.launcher_record, buildIntent(RecordActivity.class)));
            //未接
            items.add(new ItemModel(R.drawable.small_sl_icon_misscall, R.string.misscall_title, buildIntent(MissCallActivity.class)));
        }
        //视频
        if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0) {
            // The video tile needs both video to be enabled and at least one camera reported by
            // CommUtils.cameraNumbers().
            items.add(new ItemModel(R.drawable.small_sl_icon_video, R.string.video_txt, buildIntent(SmallVideoActivity.class)));
        }
        //巡更
        if (PatrolWrapper.isPatrolV2Enable()) {
            items.add(new ItemModel(R.drawable.small_sl_icon_patrol, R.string.patrol, buildIntent(PatrolActivity.class)));
        }
        return items;
    }

    /**
     * 意图 指定 activity
     */
    private Intent buildIntent(Class<? extends AppCompatActivity> activityClass) {
        // The intent is built on the application context, so tiles can be created without holding
        // an Activity reference.
        return new Intent(BaseApplication.context(), activityClass);
    }

    /**
     * 根据对讲事件更新说话状态
     */
    @Override
    public void subSpeakEventHandle(int action) {
        // Actions 54 and 59 turn the indicator on, while 55, 56, 57 and 60 turn it off; any other
        // action is ignored. Only 54 also shows the step-out warning when the account is over the
        // fence, so action 59 while over the fence lights the indicator with no toast.
        switch (action) {

            case 54:
            case 59:
                if (action == 54 && AccountWrapper.instance().isOverStep()) {
                    SmallToastUtil.showToast(R.string.warnning_step_out);
                }
                if (smallView != null) {
                    smallView.speakStatusChange(true);
                }
                break;

            case 55:
            case 60:
            case 56:
            case 57:
                if (smallView != null) {
                    smallView.speakStatusChange(false);
                }
                break;
        }
    }

    //广播消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void broadcastMsgEvent(BroadcastMsgEvent event) {
        // Broadcast text is spoken only when the service desk value is 1; otherwise the event is
        // dropped, as is a null event.
        if (ConfigWrapper.getServiceDesk() == 1 ) {
            if (event != null) {
                LogManger.print(android.util.Log.DEBUG, TAG, "NEW_BROADCAST");
                TtsManager.playBroadcastTts(event.getBroadcastText());
            }
        }
    }

    //未接消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void missCallEvent(MsgMiscallEvent event) {
        // Because the subscription is sticky, the last missed-call event is replayed when the
        // presenter registers. A null or empty list shows no toast and changes no badge. With
        // three entities, the toast and the speech play once and the badge is set to 3.
        List<MsgEntity> entities = event.entities;
        if (ObjectUtils.isNotEmpty(entities)) {
            String missCallText = StringUtils.getString(R.string.miss_call_toast);
            SmallToastUtil.showToast(missCallText);
            TtsManager.playNormalTts(missCallText,true);
            ItemModel model = new ItemModel(R.drawable.small_sl_icon_misscall, R.string.misscall_title, buildIntent(MissCallActivity.class));
            model.setRedNum(entities.size());
            smallView.refreshItem(model);
        }
    }

    //消息条数
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void msgUnreadCount(MsgUnreadEvent event) {
        // Only the MISCALL mode updates a badge, using event.count as it arrives; the other listed
        // modes are matched but change nothing.
        if (event.msgMode == MsgModeEnum.MISCALL) {
            ItemModel model = new ItemModel(R.drawable.small_sl_icon_misscall, R.string.misscall_title, buildIntent(MissCallActivity.class));
            model.setRedNum(event.count);
            smallView.refreshItem(model);
        }
        else if (event.msgMode == MsgModeEnum.DISPATCHER || event.msgMode == MsgModeEnum.GROUP || event.msgMode == MsgModeEnum.SESSION
                || event.msgMode == MsgModeEnum.BROAD) {
        }
    }

    //电子围栏
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onElectronicFenceEvent(ElectronicFenceEvent event) {
        // A sticky fence event that reports the account out of bounds shows the same step-out
        // warning as speak action 54 and also plays the fence tone.
        if (event != null && event.isOverStep()) {
            SmallToastUtil.showToast(R.string.warnning_step_out);
            TtsManager.playFenceTts();
        }
    }

    /**
     * Adds nothing to the base teardown.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountChangedEvent(AccountItemChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgReceiveEvent(MsgEvent event) {
    }
}
