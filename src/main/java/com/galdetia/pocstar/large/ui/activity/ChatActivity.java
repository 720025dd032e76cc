/*
 * Hosts one chat screen whose mode (group, session, missed-call or dispatcher) comes from the
 * launching intent's "type" extra. That mode drives the title bar, whether the input panel shows,
 * and the MsgFragment that lists messages. The static start overloads build the intent, and both
 * initView and onNewIntent pass it through initMsgUi, which hands mode, group or session to the
 * ChatPresenter before swapping in the fragment. Attachments are picked in other activities or a
 * path selector and come back by request code through onActivityResult. They then go straight to
 * the presenter or through the image-describe panel, which covers the main layout until sent or
 * cancelled.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.molihuan.pathselector.PathSelector;
import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.listener.FileItemListener;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.MsgSessionEvent;
import com.galdetia.pocstar.common.biz.listener.SoftKeyBoardListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LockScreenNotificationWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.ChatContract;
import com.galdetia.pocstar.common.presenter.ChatPresenter;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MenuSessionMsgDialog;
import com.galdetia.pocstar.large.biz.dialog.MenuSessionMsgPopup;
import com.galdetia.pocstar.large.biz.listener.IMenuSession;
import com.galdetia.pocstar.large.biz.listener.MenuSessionListener;
import com.galdetia.pocstar.large.biz.widget.ChatInputView;
import com.galdetia.pocstar.large.databinding.LargeActivityChatBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutMsgTitleBinding;
import com.galdetia.pocstar.large.ui.fragment.MsgFragment;
import com.galdetia.pocstar.large.utils.LocationUtil;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends PocBaseActivity<ChatPresenter, LargeActivityChatBinding>
        implements ChatContract.View {
    /**
     * Defaults to GROUP, the same fallback initMsgUi uses when the intent has no "type" extra; the
     * is*Msg helpers all compare against this field.
     */
    private MsgModeEnum msgMode = MsgModeEnum.GROUP;
    /**
     * Filled only in SESSION mode from the intent's Serializable "data" extra, and replaced by
     * sessionChangeEvent when a matching session changes; member add/delete and the session menu
     * read its sessionId.
     */
    private SessionEntity session = null;
    /**
     * Filled only in GROUP mode, from the Parcelable "data" extra or else the current group from
     * GroupWrapper, and handed to both the presenter and MsgFragment.
     */
    private Types.Group group = null;
    private LargeLayoutMsgTitleBinding titleBinding;
    /**
     * Built on the first tap of the session title button and kept for later taps.
     */
    private IMenuSession menuSession;

    /**
     * Opens the screen with no "data" extra, so in GROUP mode initMsgUi falls back to the current
     * group.
     */
    public static void start(MsgModeEnum mme) {
        Intent intent = new Intent(BaseApplication.context(), ChatActivity.class);
        intent.putExtra("type", mme.getValue());
        ActivityUtils.startActivity(intent);
    }

    /**
     * No "comm" extra is set, so setChatInputStatusByCallRecord reads false and leaves the input
     * panel visible.
     */
    public static void start(SessionEntity entity) {
        Intent intent = new Intent(BaseApplication.context(), ChatActivity.class);
        intent.putExtra("type", MsgModeEnum.SESSION.getValue());
        intent.putExtra("data", entity);
        ActivityUtils.startActivity(intent);
    }

    /**
     * comm=true marks entry from a call record; setChatInputStatusByCallRecord then hides the
     * input panel so only history is shown.
     */
    public static void start(SessionEntity entity, boolean comm) {
        Intent intent = new Intent(BaseApplication.context(), ChatActivity.class);
        intent.putExtra("type", MsgModeEnum.SESSION.getValue());
        intent.putExtra("data", entity);
        intent.putExtra("comm", comm);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The group travels as a Parcelable "data" extra, matching the getParcelableExtra read in
     * initMsgUi's group branch.
     */
    public static void start(Types.Group group) {
        Intent intent = new Intent(BaseApplication.context(), ChatActivity.class);
        intent.putExtra("type", MsgModeEnum.GROUP.getValue());
        intent.putExtra("data", group);
        ActivityUtils.startActivity(intent);
    }


    @Override
    public LargeActivityChatBinding initViewBinding(LayoutInflater layoutInflater) {
        // EmojiCompat is set up with the bundled config before the layout is inflated, so it is
        // ready when the layout's views are created.
        EmojiCompat.init(new BundledEmojiCompatConfig(ChatActivity.this));
        return LargeActivityChatBinding.inflate(layoutInflater);
    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in steps: first it closes the image-describe panel and restores the
        // main layout, then the input view may consume it (handleKeycodeBack returns true). Only
        // when neither applies does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截返回事件,检测是否需要关闭图片输入界面
            if (viewBinding.imageDescribeView.getVisibility() != View.GONE) {
                viewBinding.llRoot.setVisibility(View.VISIBLE);
                viewBinding.imageDescribeView.setVisibility(View.GONE);
                return true;
            }
            if (viewBinding.chatInput.handleKeycodeBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent matters because initData and setChatInputStatusByCallRecord read getIntent();
        // without it they would still see the first launch's extras. An intent lacking "type"
        // leaves the current screen as it is.
        setIntent(intent);
        if (!intent.hasExtra("type")) {
            return;
        }
        initData();
        initMsgUi(intent);
    }

    @Override
    public void initView() {
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, keeping the chat input
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        titleBinding = LargeLayoutMsgTitleBinding.bind(viewBinding.rlTitle);
        // Placeholder title; initMsgUi overwrites it in every mode where a group, session or fixed
        // title is known.
        titleBinding.tvTitle.setText(R.string.media_list);
        titleBinding.imgBack.setOnClickListener(v -> finish());
        initMsgUi(getIntent());
        MediaWrapper.instance().resetPlayCacheEntity();
    }

    /**
     * 重置消息通知相关内容
     */
    private void resetMsgNotification() {
        // Opening the chat counts as having seen new messages, so the lock-screen unread counter
        // is zeroed and its notification removed; this runs from onResume, on every return to the
        // screen.
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "进入消息界面, 将消息通知的计数器重置, 并清除消息通知");
        LockScreenNotificationWrapper.instance().unReadMsgCount = 0;
        LockScreenNotificationWrapper.instance().removeMsg();
    }

    private void initMsgUi(Intent intent) {
        // Runs on first creation and on each new intent, so listeners, title and fragment are set
        // again each time. A missing "type" extra falls back to GROUP. The mode blocks below are
        // separate ifs, but each tests a different enum value, so at most one runs.
        msgMode = MsgModeEnum.parse(intent.getIntExtra("type", MsgModeEnum.GROUP.getValue()));
        mPresenter.setMsgMode(msgMode);
        // Cancel hides the describe panel and shows the main layout again without sending
        // anything.
        viewBinding.imageDescribeView.clickCancelSendImage(view -> {
            viewBinding.llRoot.setVisibility(View.VISIBLE);
            viewBinding.imageDescribeView.setVisibility(View.GONE);
        });

        if (isGroupMsg()) {
            titleBinding.layoutRight.setVisibility(View.VISIBLE);
            titleBinding.imgRight.setImageResource(R.mipmap.map__menu__record);
            titleBinding.layoutRight.setOnClickListener(v -> {
                MsgListActivity.start();
            });
            titleBinding.msgTip.setVisibility(View.VISIBLE);
            // The explicit group wins; with none, the current group is used, and if that is also
            // null the title and presenter keep their previous state.
            group = intent.getParcelableExtra("data");
            if (group == null) {
                group = GroupWrapper.instance().getCurrentGroup();
            }
            if (group != null) {
                titleBinding.tvTitle.setText(group.name);
                mPresenter.setMsgGroup(group);
                // Temporary groups get no input panel, so messages can only be read there.
                if (GroupWrapper.instance().isTempGroup(group.gid)) {
                    viewBinding.chatInput.setVisibility(View.GONE);
                }
            }
            // Called after msgTip is made visible, because refreshUnread only updates the badge
            // while it is visible.
            refreshUnread();
        }
        if (isSessionMsg()) {
            titleBinding.msgTip.setVisibility(View.GONE);
            // The menu button shows only when both the multimedia service flag and the session
            // permission are on, but the click listener is set either way.
            if (ServiceAvailableWrapper.instance().multiMsgServiceEnable
                    && AccountPermissionWrapper.instance().isMsgSessionEnable()) {
                titleBinding.layoutRight.setVisibility(View.VISIBLE);
                titleBinding.imgRight.setImageResource(R.mipmap.media__nenu__session);
            } else {
                titleBinding.layoutRight.setVisibility(View.GONE);
                titleBinding.imgRight.setVisibility(View.GONE);
            }
            titleBinding.layoutRight.setOnClickListener(this::showMenuSessionPopup);

            session = (SessionEntity) intent.getSerializableExtra("data");
            if (session != null) {
                titleBinding.tvTitle.setText(session.name);
                mPresenter.setMsgSession(session);
            }

            // The input panel's visibility in session mode depends on the "comm" extra of the
            // current intent.
            setChatInputStatusByCallRecord();
        }
        if (isMiscallMsg()) {
            titleBinding.tvTitle.setText(R.string.miscall_remind);
            titleBinding.layoutRight.setVisibility(View.GONE);
            viewBinding.chatInput.setVisibility(View.GONE);
        }
        if (isDispatcherMsg()) {
            titleBinding.tvTitle.setText(R.string.dispatch_report);
            titleBinding.layoutRight.setVisibility(View.GONE);
        }
        // Runs after the mode blocks because initMsgSend ends in refreshServiceAvailable, which
        // can override the input visibility set above. For example, it hides the input in a plain
        // session when the multimedia service is off.
        initMsgSend();
        initKeyboardListener();
        // replace rather than add means a new intent swaps out the previous message list in
        // llContainer instead of stacking another.
        FragmentUtils.replace(getSupportFragmentManager(), MsgFragment.newInstance(msgMode, group, session), R.id.llContainer);
    }

    //由来电记录转入会话消息界面
    private void setChatInputStatusByCallRecord() {
        // With comm=true (entry from a call record) the input is hidden; otherwise it is shown,
        // even if an earlier check had hidden it.
        boolean isCallRecord = getIntent().getBooleanExtra("comm", false);
        viewBinding.chatInput.setVisibility(isCallRecord ? View.GONE : View.VISIBLE);
    }

    /**
     * The input view learns the mode first, then its text and voice sends are routed to the
     * presenter, and attachment buttons open pickers whose results return through
     * onActivityResult.
     */
    private void initMsgSend() {
        viewBinding.chatInput.setMsgMode(msgMode);
        viewBinding.chatInput.setMsgSendListener(new ChatInputView.MsgSendListener() {
            @Override
            public void sendTxt(String txt) {
                //发送消息
                mPresenter.msgSendTxt(txt);
            }

            @Override
            public void sendVoice(Types.MediaFile mediaFile) {
                //发送语音消息
                mPresenter.msgSendVoice(mediaFile);
            }
        });

        viewBinding.chatInput.setExpressChooseListener(new ChatInputView.MsgExpressChooseListener() {
            @Override
            public void camera() {
                // Capture is refused while the dispatcher is pulling video, and also while a voice
                // call is connected, because both would compete for the camera.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                    ToastUtils.showShort(com.galdetia.pocstar.common.R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                    return;
                }

                if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
                    ToastUtils.showShort(R.string.voice_call_not_allow_camera);
                    return;
                }
                // Extra "type" 0 asks for a photo. The result comes back under request code 17 to
                // chooseCameraVideo, which reads a separate "type" of 1 or 2 from the result.
                Intent intent = new Intent(ChatActivity.this, MsgSendCameraActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 17);
            }

            @Override
            public void img() {
                Intent intent = new Intent(ChatActivity.this, MsgSendImageActivity.class);
                // The gallery result returns under request code 16 to chooseImg.
                startActivityForResult(intent, 16);
            }

            @Override
            public void loc() {
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了发送位置按钮");
                // When offline maps are enabled, the map screen opens only once they have finished
                // loading.
                if (RWWrapper.offlineMapIsEnable() && !Switcher.offline_map_is_loadfinish) {
                    ToastUtils.showShort(R.string.offline_map_isloading);
                    return;
                }
                Intent intent = new Intent(ChatActivity.this, MapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(LocationUtil.MAP_BIZ_KEY_STRING, LocationUtil.LOCATION_SEND);
                intent.putExtras(bundle);
                // The chosen location comes back under request code 18 to chooseLoc.
                startActivityForResult(intent, 18);
            }

            @Override
            public void video() {
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                    ToastUtils.showShort(com.galdetia.pocstar.common.R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                    return;
                }

                // Same camera screen with "type" 1 for video; unlike camera(), a connected voice
                // call does not block it.
                Intent intent = new Intent(ChatActivity.this, MsgSendCameraActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 17);
            }

            @Override
            public void voice() {
            }

            @Override
            public void file() {
                // onActivityResult has no branch for request code 21; the chosen file is delivered
                // through the FileItemListener below instead.
                int requestCode = 21;
                // One file (radio mode, max count 1) from the listed document and archive
                // extensions; the storage switch button is hidden.
                PathSelector.build(ChatActivity.this, 0)
                        .setRequestCode(requestCode)
                        .setTitlebarBG(getResources().getColor(R.color.pocstar_colorPrimary))
                        .setSelectFileTypes("txt", "doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx", "zip", "rar")
                        .setMaxCount(1)
                        .setStatusBarColor("#000000")
                        .setRadio()
                        .setTitlebarMainTitle(new FontBean(getString(R.string.msg_file_choose), 18, -1))
                        .setShowSelectStorageBtn(false)
                        .setFileItemListener(new FileItemListener() {
                            @Override
                            public boolean onClick(View view, FileBean fileBean, String position, BasePathSelectFragment basePathSelectFragment) {
                                // Empty files and files over 50 * 1024 * 1024 = 52,428,800 bytes
                                // are refused with a toast. A 52,428,801-byte file fails the
                                // second check, while exactly 52,428,800 passes.
                                long size = fileBean.getSize();
                                if (size == 0) {
                                    ToastUtils.showShort(R.string.msg_file_empty);
                                    return false;
                                }
                                if (size > 50 * 1024 * 1024) {
                                    ToastUtils.showShort(R.string.msg_file_max_length);
                                    return false;
                                }
                                // The selector is closed first, and the file is handed to
                                // chooseFile 1000 ms later on the UI thread; every branch returns
                                // false.
                                basePathSelectFragment.close();
                                ThreadUtils.runOnUiThreadDelayed(() -> {
                                    chooseFile(fileBean);
                                }, 1 * 1000);
                                return false;
                            }

                            @Override
                            public void fileNotSupported() {
                                super.fileNotSupported();
                                ToastUtils.showShort(R.string.msg_file_not_supported);
                            }
                        })
                        .show();

            }
        });
        refreshServiceAvailable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored before any request code is
        // examined.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Request codes map to sources: 7 member add and 8 member delete from the session menu, 16
        // gallery images, 17 camera photo or video, 18 map location.
        if (requestCode == 7) {
            //会话中添加成员
            refreshSessionMemberAdd(data);
        } else if (requestCode == 8) {
            //会话中删除成员
            sessionMemberDel(data);
        } else if (requestCode == 16) {
            //选择图片
            chooseImg(data);
        } else if (requestCode == 17) {
            //选择拍照图片
            chooseCameraVideo(data);
        } else if (requestCode == 18) {
            //选择位置
            chooseLoc(data);
        }
    }

    private void chooseFile(FileBean fileBean) {
        // Sends only when the selector returned a non-empty path, passing name, path and byte size
        // to the presenter.
        String path = fileBean.getPath();
        if (!TextUtils.isEmpty(path)) {
            mPresenter.msgSendFile(fileBean.getName(), fileBean.getPath(), fileBean.getSize());
        }
    }

    private void chooseLoc(Intent data) {
        // When an extra is absent, the -361.0 default is passed to the presenter unchanged; the
        // address may be null.
        double lat = data.getDoubleExtra("SEND_LOCATION_LAT_KEY", -361.0);
        double lng = data.getDoubleExtra("SEND_LOCATION_LON_KEY", -361.0);
        String addr = data.getStringExtra("SEND_LOCATION_ADDRESS_KEY");
        mPresenter.msgSendLoc(lat, lng, addr);
    }

    private void chooseCameraVideo(Intent data) {
        // A missing "type" defaults to 1 and is treated as a photo, 2 means video, and any other
        // value is dropped without a message.
        int type = data.getIntExtra("type", 1);
        String path = data.getStringExtra("data");
        if (type == 1) {
            //拍照
            addDescribe(new FileEntity(path, "", MsgTypeEnum.IMAGE.getValue()));
        } else if (type == 2) {
            //录像
            addDescribe(new FileEntity(path, "", MsgTypeEnum.VIDEO.getValue()));
        }
    }

    private void addDescribe(FileEntity fileEntity) {
        // Wraps a single camera capture in a list so it goes through the same describe panel as
        // gallery picks.
        List<FileEntity> list = new ArrayList<>();
        list.add(fileEntity);
        modifyMsgDescribe(list);
    }

    private void chooseImg(Intent data) {
        // An empty or absent list opens nothing.
        List<FileEntity> fileEntities = data.getParcelableArrayListExtra("data");
        if (fileEntities != null && fileEntities.size() > 0) {
            modifyMsgDescribe(fileEntities);
        }
    }

    private void modifyMsgDescribe(List<FileEntity> data) {
        // The describe panel replaces the main layout until sent or cancelled. The send handler is
        // registered again on each call and reads the entities back from the panel, so what is
        // sent is the panel's current list, not the original argument. The input view is reset
        // only when something was sent.
        viewBinding.llRoot.setVisibility(View.GONE);
        viewBinding.imageDescribeView.setVisibility(View.VISIBLE);
        viewBinding.imageDescribeView.setImages(data);
        viewBinding.imageDescribeView.clickSendImage(view -> {
            viewBinding.llRoot.setVisibility(View.VISIBLE);
            viewBinding.imageDescribeView.setVisibility(View.GONE);
            List<FileEntity> list = viewBinding.imageDescribeView.getEntities();
            if (list != null && list.size() > 0) {
                mPresenter.msgSendChooseFile(list);
                viewBinding.chatInput.resetInputView();
            }
        });
    }

    private void sessionMemberDel(Intent data) {
        // The session id is sent as its string form, with the members the picker returned; an
        // empty pick sends nothing.
        List<Types.Member> members = data.getParcelableArrayListExtra("data");
        if (members != null && members.size() > 0) {
            mPresenter.sessionMemberDel(String.valueOf(session.sessionId), members);
        }
    }

    private void refreshSessionMemberAdd(Intent data) {
        ArrayList<Types.Member> members = data.getParcelableArrayListExtra("data");
        // Unlike deletion, the returned list goes to the presenter without a size check.
        mPresenter.sessionMemberAdd(String.valueOf(session.sessionId), members);
    }

    @Override
    public void initData() {
        // target_page 5 opens the camera straight away with auto_capture set, and its result
        // arrives under request code 17 like a normal capture.
        int targetPage = getIntent().getIntExtra("target_page", -1);
        if (targetPage == 5) {
            Intent intent = new Intent(this, MsgSendCameraActivity.class);
            intent.putExtra("auto_capture", true);
            startActivityForResult(intent, 17);
        }
    }

    @Override
    public void gotoMainActivity() {
        // Starts MainActivity and closes every other activity, leaving MainActivity alone on the
        // stack.
        MainActivity.start();
        ActivityUtils.finishOtherActivities(MainActivity.class);
    }

    @Override
    public void refreshUnread() {
        // The badge counts unread media messages and updates only in group mode while msgTip is
        // visible.
        if (isGroupMsg()) {
            int msgUnreadCount = MediaWrapper.instance().msgMediaUnreadCount();
            if (titleBinding.msgTip.getVisibility() == View.VISIBLE) {
                titleBinding.msgTip.show(msgUnreadCount);
            }
        }
    }

    @Override
    public void clearUnread() {
        // Zeroes the badge only while it is visible, so in session mode, where msgTip is hidden,
        // this does nothing.
        if (titleBinding.msgTip.getVisibility() == View.VISIBLE) {
            titleBinding.msgTip.show(0);
        }
    }

    @Override
    public void refreshServiceAvailable() {
        // The input shows only when both the service flag and the account's send/receive
        // permission are true. A temporary group still hides it, and in session mode entry from a
        // call record can hide it again. Missed-call and dispatcher modes are not touched here.
        boolean multiMsgServiceEnable = ServiceAvailableWrapper.instance().multiMsgServiceEnable;
        boolean msgSendReceiveEnable = AccountPermissionWrapper.instance().isMsgSendReceiveEnable();
        if (isSessionMsg() || isGroupMsg()) {
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "refreshServiceAvailable::刷新运营平台服务配置 多媒体开关状态:" + multiMsgServiceEnable);
            if (multiMsgServiceEnable && msgSendReceiveEnable) {
                if (isGroupMsg() && GroupWrapper.instance().isTempGroup(group)) {
                    viewBinding.chatInput.setVisibility(View.GONE);
                } else {
                    viewBinding.chatInput.setVisibility(View.VISIBLE);

                    if (isSessionMsg()) {
                        setChatInputStatusByCallRecord();
                    }
                }
            } else {
                viewBinding.chatInput.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnread();
        // Runs on each resume, so returning from a picker also clears the notification count.
        resetMsgNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "onPause stopPlayFile");
        // Voice playback stops whenever the screen leaves the foreground, and the input view is
        // told about the pause.
        MediaWrapper.instance().stopVoiceMsg();
        if(viewBinding != null){
            viewBinding.chatInput.setOnActivityPause();
        }
    }

    private boolean isSessionMsg() {
        return msgMode == MsgModeEnum.SESSION;
    }

    private boolean isGroupMsg() {
        return msgMode == MsgModeEnum.GROUP;
    }

    private boolean isDispatcherMsg() {
        return msgMode == MsgModeEnum.DISPATCHER;
    }

    private boolean isMiscallMsg() {
        return msgMode == MsgModeEnum.MISCALL;
    }

    //===================menu session===============
    private void showMenuSessionPopup(View v) {
        // createMenuSession returns null outside session mode or before a session is known, in
        // which case the tap does nothing and the next tap tries again.
        if (menuSession == null) {
            menuSession = createMenuSession();
        }
        if (menuSession != null) {
            menuSession.showMenu(v);
        }
    }

    /**
     * Turns the stored session members into Types.Member objects for the member pickers. Null rows
     * and members without a user in AccountWrapper are skipped, so the list can be shorter than
     * the stored rows. Each Member starts from an empty JSON object, and its user's uid and name
     * are taken from the stored row.
     */
    private ArrayList<Types.Member> slClientSessionMembers() {
        ArrayList<Types.Member> members = new ArrayList<>();
        List<SessionMemberEntity> sessionMemberEntities = MediaWrapper.instance().sessionMemberDbList(session.sessionId);
        for (SessionMemberEntity memberEntity : sessionMemberEntities) {
            if (memberEntity == null) {
                continue;
            }
            Types.Member fromJson = GsonUtils.fromJson("{}", Types.Member.class);
            Types.User user = AccountWrapper.instance().getUser(memberEntity.uid);
            if (user == null) continue;
            fromJson.user = user;
            fromJson.user.uid = memberEntity.uid;
            fromJson.user.name = memberEntity.name;
            members.add(fromJson);
        }
        return members;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sessionChangeEvent(MsgSessionEvent msgSessionEvent) {
        // Sticky and delivered on the main thread. It only acts in session mode when the event's
        // sessionId matches the open session, then reloads the session from the database and
        // retitles the screen.
        if (isSessionMsg() && session != null) {
            if (msgSessionEvent.sessionId == session.sessionId) {
                session = MediaWrapper.instance().sessionDbEntity(String.valueOf(session.sessionId));
                titleBinding.tvTitle.setText(session.name);
            }
        }
    }

    private IMenuSession createMenuSession() {
        if (!isSessionMsg()) {
            return null;
        }
        if (session == null) {
            return null;
        }
        MenuSessionListener menuSessionListener = new MenuSessionListener() {
            @Override
            public void onSessionMemberList() {
                SessionMemberActivity.start(session.sessionId);
            }

            @Override
            public void onSessionList() {
                MsgListActivity.start(2);
            }


            @Override
            public void onSessionMemberAdd() {
                // The current members go to the picker with "type" 4 for adding (result 7) or
                // "type" 5 for deleting (result 8), and both results are handled in
                // onActivityResult.
                ArrayList<Types.Member> members = slClientSessionMembers();
                Intent intent = new Intent(ChatActivity.this, SessionChooseMemberActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("data", members);
                startActivityForResult(intent, 7);
            }

            @Override
            public void onSessionMemberDel() {
                ArrayList<Types.Member> members = slClientSessionMembers();
                Intent intent = new Intent(ChatActivity.this, SessionChooseMemberActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("data", members);
                startActivityForResult(intent, 8);
            }


        };
        // menuType is 6 when the session has at most two members and 7 otherwise. The count comes
        // from slClientSessionMembers, so members with no known user are left out of it.
        int menuType = slClientSessionMembers().size() <= 2 ? 6 : 7;
        // Medium-screen devices get a dialog, other devices a popup, and on large screens the
        // popup is made non-focusable. Both branches store the menu in the field, which is then
        // returned.
        if (ConfigWrapper.instance().isScreenMiddle()) {//如果是中型平板单独处理
            menuSession = new MenuSessionMsgDialog(this, menuType, menuSessionListener);
        } else {
            MenuSessionMsgPopup menuSession = new MenuSessionMsgPopup(this, menuType, menuSessionListener);
            if (ConfigWrapper.instance().isScreenLarge()) {//如果是大型平板依然需要点空白处取消popupwindow
                menuSession.setFocusable(false);
            }
            this.menuSession = menuSession;
        }
        return menuSession;
    }

    //===================软键盘监听
    private void initKeyboardListener() {
        // Registered again on every initMsgUi call. Both callbacks take no action, so keyboard
        // resizing is handled by the ADJUST_RESIZE mode set in initView.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }
}
