/*
 * A member-picking screen where the user selects members from tabbed lists and then places a call,
 * hangs up, leaves a call or opens a chat session with them. initView reads the "type" extra to
 * pick a mode, wires the bottom buttons and builds an empty pager. The presenter later fills the
 * pager through setFgTypeData and reports each tab's selection through refreshCheckMember.
 * Selections are kept per tab (contacts, current group, all groups). Before a call or message
 * action, createChooseArray copies the active tab's list into checkedMembersTemp, and the call and
 * message steps read from there. Two EventBus handlers refresh user data inside the selected
 * members and pass knob key events on to the fragments, tagged with the current page index.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonTuningKnobEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.bean.response.SessionResponse;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonListDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SignalStrengthWrapper;
import com.galdetia.pocstar.common.contract.MemberContract;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.presenter.MemberPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.CallVoiceSentDialog;
import com.galdetia.pocstar.large.databinding.LargeActivityMemberBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutTabCommonBinding;
import com.galdetia.pocstar.large.ui.fragment.MemberAllFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberContactsFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberTempFragment;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MemberContract.View, so MemberPresenter drives the pages, the selections and the call
 * buttons through the overridden view methods below.
 */
public class MemberActivity extends PocBaseActivity<MemberPresenter, LargeActivityMemberBinding>
        implements MemberContract.View {

    /**
     * Title bar binding returned by CommUtils.initCommTitle. Each mode later sets its text, and
     * the invite-queue icon is shown on its right image.
     */
    private LayoutCommonTitleBinding titleBinding;

    /**
     * Pager adapter. It is created empty in initPageView and refilled on each setFgTypeData call,
     * so it must exist before the presenter calls setFgTypeData.
     */
    BaseFgPageAdapter adapter;

    /**
     * refreshCheckMember replaces these per-tab lists by reference with the list it is given, so a
     * field may hold the same list object that a caller still holds.
     */
    private List<Types.Member> checkedMembersCurrent = new ArrayList<>();//当前分组选中的成员
    private List<Types.Member> checkedMembersAll = new ArrayList<>();//所有选中的成员
    private List<Types.Member> checkedContacts = new ArrayList<>();//联系人选中的成员
    /**
     * Always rebuilt from the active tab before a call or message. callMember also replaces it
     * outright with a list from the presenter.
     */
    private List<Types.Member> checkedMembersTemp = new ArrayList<>();//一个临时暂存的成员的对象，某个fragment的成员数据拷贝过来，减少判断的逻辑

    //默认选中的成员
    private final List<Types.Member> defCheckedMember = new ArrayList<>();
    /**
     * Raw "data" extra from the intent. It can be null when the extra is missing. setFgTypeData
     * re-seeds every selection from it, so clearing it makes later rebuilds start with nothing
     * selected.
     */
    private List<Types.Member> fromDefCheckedMember = new ArrayList<>();
    /**
     * Active tab code: 0 contacts, 1 current group, 2 all groups. These match the first argument
     * passed to each fragment's newInstance and the checks in isFragmentCurrentContact and
     * isFragmentCurrentGroupMember.
     */
    private int uiFragmentType = 1;

    /**
     * Only read in voice-call-record mode. startSingleCall copies it into RWWrapper when the
     * service allows full-duplex single calls.
     */
    private boolean isFullDuplexCall;

    //内容选择来源
    private int uiChooseType = 1;
    /**
     * Read once in initView. When false, inputJsonEvent drops knob key events before forwarding
     * them.
     */
    private boolean pttCall = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public LargeActivityMemberBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMemberBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        // Read once here and not refreshed later, so a change while the screen is open has no
        // effect until it is recreated.
        pttCall = RWWrapper.getPttCall();
        titleBinding = CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.member_list);
        // Defaults to 1 (common member mode) when no "type" extra is given. 6 selects
        // voice-call-record mode and 7 selects contacts mode. Any other value wires no buttons
        // here.
        uiChooseType = getIntent().getIntExtra("type", 1);
        if (isVoiceCallRecord()) {
            //语音呼叫记录发起的成员选择
            uiFragmentType = 2;
            // The presenter is still told fragment type 1 in initData, whatever value is set here.
            // The page listener only updates it once a page is selected.
            isFullDuplexCall = getIntent().getBooleanExtra("isFullDuplexCall", false);
            fromDefCheckedMember = getIntent().getParcelableArrayListExtra("data");

            // Passed to ChatActivity.start only from this mode's message button. The common
            // listeners start the chat without it.
            boolean isEffective = getIntent().getBooleanExtra("comm", false);

            titleBinding.tvTitle.setText(R.string.member_list);

            //电话方式
            viewBinding.llCall.setOnClickListener(view -> {
                // createChooseArray must run first so that startSingleCall sees the active tab's
                // selection in checkedMembersTemp.
                createChooseArray();
                startSingleCall();
            });

            //挂断
            viewBinding.llCallCancel.setOnClickListener(view -> {
                // Both hang-up and exit check connectivity first and show a toast instead of
                // sending a request offline.
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                callHangUp();
            });

            //状态 退出
            viewBinding.llCallExit.setOnClickListener(view -> {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                mPresenter.exitCall();
            });

            //消息会话
            viewBinding.llMsg.setOnClickListener(view -> {
                // While a temporary group is showing, the button opens the group chat directly and
                // ignores any selection.
                if (mPresenter.isShowingTempGroup()) {
                    ChatActivity.start(MsgModeEnum.GROUP);
                } else {
                    createChooseArray();
                    // verifyCheckedMsg returns true (and shows a toast) when the active tab has
                    // nothing selected. In that case no session is requested.
                    if (verifyCheckedMsg()) {
                        return;
                    }
                    // Asks the server for a session with the chosen members. On success the
                    // response is copied field by field into a SessionEntity that ChatActivity
                    // opens. On failure the network error details are shown as a toast.
                    MediaWrapper.instance().sessionAdd(checkedMembersTemp, new JsonCallback<SessionResponse>() {
                        @Override
                        public void onSuccess(SessionResponse result) {
                            SessionEntity entity = new SessionEntity();
                            // sessionId is narrowed with intValue() because the entity stores an
                            // int.
                            entity.sessionId = result.sessionId.intValue();
                            entity.name = result.name;
                            entity.createTime = result.createTime;
                            entity.updateTime = result.updateTime;
                            ChatActivity.start(entity, isEffective);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            showToastStr(SignalStrengthWrapper.getNetErrDetails());
                        }
                    });
                }
            });
            viewBinding.llCallOperation.setVisibility(View.VISIBLE);
            // With more than two preset members the message button is hidden. For example, three
            // members from the call record means no chat entry, while two keeps it.
            if (fromDefCheckedMember != null) {
                //超过2人时不可拉起会话
                if (fromDefCheckedMember.size() > 2) {
                    viewBinding.llMsg.setVisibility(View.GONE);
                } else {
                    viewBinding.llMsg.setVisibility(View.VISIBLE);
                }
                // Both copies are made with addAll, so a later clear of fromDefCheckedMember
                // leaves these lists intact.
                defCheckedMember.clear();
                defCheckedMember.addAll(fromDefCheckedMember);
                checkedMembersAll.clear();
                checkedMembersAll.addAll(fromDefCheckedMember);
            }

            // The later checks only ever hide the message button and never show it again, so any
            // one failing condition keeps it hidden whatever the earlier branches set.
            if (!ServiceAvailableWrapper.instance().multiMsgServiceEnable) {
                //不支持多媒体消息
                viewBinding.llMsg.setVisibility(View.GONE);
            }
        } else if (isCommMember()) {
            uiFragmentType = 1;
            titleBinding.tvTitle.setText(R.string.member_list);
            setCommonListeners();
        } else if (isContacts()) {
            uiFragmentType = 0;
            titleBinding.tvTitle.setText(R.string.contact_list);
            setCommonListeners();
        }

        if (!AccountPermissionWrapper.instance().isMsgEnable()) {
            viewBinding.llMsg.setVisibility(View.GONE);
        }

        //无会话权限时隐藏消息入口
        if (!AccountPermissionWrapper.instance().isMsgSessionEnable()) {
            viewBinding.llMsg.setVisibility(View.GONE);
        }
        // Runs last, after the mode flags are known. The pager starts empty until setFgTypeData
        // adds fragments.
        initPageView();
    }


    private void setCommonListeners() {
        // The invite-queue icon needs both the reminder service and the single-call permission.
        if (ServiceAvailableWrapper.instance().isCallInviteReminder()) {
            //内容选择-单呼
            if (AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
                titleBinding.imgRight.setVisibility(View.VISIBLE);
                titleBinding.imgRight.setImageResource(R.mipmap.map__menu__record);
                titleBinding.imgRight.setOnClickListener(v -> {
                    InviteQueueActivity.start();
                });
            }
        }
        //电话方式
        viewBinding.llCall.setOnClickListener(view -> {
            // The wiring matches the voice-record branch of initView, except that the chat here is
            // started without the "comm" flag.
            createChooseArray();
            startSingleCall();
        });

        //挂断
        viewBinding.llCallCancel.setOnClickListener(view -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            callHangUp();
        });

        //状态 退出
        viewBinding.llCallExit.setOnClickListener(view -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            mPresenter.exitCall();
        });

        //消息会话
        viewBinding.llMsg.setOnClickListener(view -> {
            if (mPresenter.isShowingTempGroup()) {
                ChatActivity.start(MsgModeEnum.GROUP);
            } else {
                createChooseArray();
                if (verifyCheckedMsg()) {
                    return;
                }
                MediaWrapper.instance().sessionAdd(checkedMembersTemp, new JsonCallback<SessionResponse>() {
                    @Override
                    public void onSuccess(SessionResponse result) {
                        SessionEntity entity = new SessionEntity();
                        entity.sessionId = result.sessionId.intValue();
                        entity.name = result.name;
                        entity.createTime = result.createTime;
                        entity.updateTime = result.updateTime;
                        ChatActivity.start(entity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        showToastStr(SignalStrengthWrapper.getNetErrDetails());
                    }
                });
            }
        });
        viewBinding.llCallOperation.setVisibility(View.VISIBLE);

        if (!ServiceAvailableWrapper.instance().multiMsgServiceEnable) {
            //不支持多媒体消息
            viewBinding.llMsg.setVisibility(View.GONE);
        }
    }

    /**
     * 拨打单呼电话确认
     */
    private void startSingleCallConfirm() {
        // Sends whatever checkedMembersTemp holds at this moment. Callers must have filled it and
        // set RWWrapper's duplex mode beforehand.
        mPresenter.call(checkedMembersTemp);
    }

    private CommonListDialog<String> callTypeDialog;

    /**
     * Offers push-to-talk and voice. The choice sets RWWrapper's full-duplex flag before the call
     * is placed.
     */
    private void showChooseCallTypeDialog() {
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.call_type_ptt));
        data.add(getString(R.string.call_type_voice));
        // dismissCallTypeDialog sets the field back to null after each choice, so a new dialog is
        // built on the next open.
        if (callTypeDialog == null) {
            callTypeDialog = new CommonListDialog<String>(this, data, new CommonListDialog.OnResultListener<String>() {
                @Override
                public void onResult(String item) {
                    // The dialog is closed before the flag is set and the call starts. If the item
                    // matches neither label, the flag is left unchanged and the call still goes
                    // ahead.
                    dismissCallTypeDialog();
                    if (item.equals(getString(R.string.call_type_ptt))) {
                        RWWrapper.setFullDuplex(false);
                    } else if (item.equals(getString(R.string.call_type_voice))) {
                        RWWrapper.setFullDuplex(true);
                    }
                    startSingleCallConfirm();
                    LogManger.print(Log.DEBUG, "LOG_TAG_MEMBER", "全双工=" + RWWrapper.isFullDuplex());
                }

                @Override
                public void convert(DialogCommonListItemBinding binding, String item, int position) {
                    binding.tvcontent.setGravity(Gravity.CENTER);
                    binding.tvcontent.setText(item);
                }
            });
        }
        callTypeDialog.show();
    }

    private void dismissCallTypeDialog() {
        if (callTypeDialog != null) {
            if (callTypeDialog.isShowing()) callTypeDialog.dismiss();
            // Clearing the reference is what makes showChooseCallTypeDialog build a fresh dialog
            // next time.
            callTypeDialog = null;
        }
    }

    /**
     * 单呼
     */
    private void startSingleCall() {
        if (!NetworkUtils.isConnected()) {
            showToastById(R.string.network_err);
            return;
        }
        // Decides whether single calls may be full duplex. When this is false, every path here
        // forces half duplex.
        boolean singleCallFullDuplexEnable = ServiceAvailableWrapper.instance().isSingleCallFullDuplexEnable();
        // In voice-call-record mode the duplex mode comes from the intent extra, and the call goes
        // ahead without the member-count checks.
        if (isVoiceCallRecord()) {
            if (singleCallFullDuplexEnable) {
                RWWrapper.setFullDuplex(isFullDuplexCall);
            } else {
                RWWrapper.setFullDuplex(false);
            }
            startSingleCallConfirm();
        } else {
            if (singleCallFullDuplexEnable) {
                // With full duplex available: 0 selected shows a warning, exactly 1 lets the user
                // pick push-to-talk or voice, and more than one is limited to 19 and always half
                // duplex.
                if (checkedMembersTemp.size() == 0) {
                    showToastById(R.string.member_list_warning);
                } else if (checkedMembersTemp.size() == 1) {
                    showChooseCallTypeDialog();
                } else {
                    //多个成员
                    if (verifyCheckedCallMax(19)) {
                        return;
                    }
                    // For example, 20 selected makes verifyCheckedCallMax return true and the call
                    // is not placed, while 19 passes and is called half duplex.
                    RWWrapper.setFullDuplex(false);
                    startSingleCallConfirm();
                }
            } else {
                //选中成员数量不得超过上限
                if (verifyCheckedCallMax(19)) {
                    return;
                }
                // This path has no empty check, so with 0 selected the call request is still sent,
                // with an empty list.
                RWWrapper.setFullDuplex(false);
                startSingleCallConfirm();
            }
        }
    }

    /**
     * Builds a titled confirm dialog. Confirming closes it and runs callHangUp, and cancelling
     * only closes it.
     */
    private void showCallExitDialog() {
        CommonConfirmTitleDialog.build(this)
                .msg(getString(R.string.dialog_msg_group_out))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.confirm))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                        callHangUp();
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    private void callHangUp() {
        // The screen closes and the dissolve toast shows only when the presenter reports a
        // successful hang-up. A false result leaves the screen open.
        if (mPresenter.hangUp()) {
            ActivityUtils.finishActivity(this);
            ToastUtils.showShort(R.string.group_dissolve);
        }
    }

    /**
     * Picks the active tab's list by uiFragmentType. Code 2, or any value other than 0 or 1, falls
     * through to the all-groups selection.
     */
    private void createChooseArray() {
        checkedMembersTemp.clear();
        if (isFragmentCurrentContact()) {
            checkedMembersTemp.addAll(checkedContacts);
        } else if (isFragmentCurrentGroupMember()) {
            checkedMembersTemp.addAll(checkedMembersCurrent);
        } else {
            checkedMembersTemp.addAll(checkedMembersAll);
        }
    }


    /**
     * 验证当前选中的页面下的数据
     */
    private boolean verifyCheckedCallMax(int max) {
        // Counts the active tab's list and not checkedMembersTemp. The two agree after
        // createChooseArray, but they can differ after callMember has replaced checkedMembersTemp.
        int count = 0;
        if (isFragmentCurrentContact()) {
            count = checkedContacts.size();
        } else if (isFragmentCurrentGroupMember()) {
            count = checkedMembersCurrent.size();
        } else {
            count = checkedMembersAll.size();
        }
        // The limit is exclusive. The message shows the max value through the
        // tip_call_support_count format.
        if (count > max) {
            showMessage(StringUtils.getString(R.string.tip_call_support_count, max));
            return true;
        }
        return false;
    }

    /**
     * 验证当前选中的页面下的数据
     */
    private boolean verifyCheckedMsg() {
        // Uses the same tab choice as verifyCheckedCallMax, but only rejects an empty selection.
        int count = 0;
        if (isFragmentCurrentContact()) {
            count = checkedContacts.size();
        } else if (isFragmentCurrentGroupMember()) {
            count = checkedMembersCurrent.size();
        } else {
            count = checkedMembersAll.size();
        }
        if (count == 0) {
            showToastById(R.string.member_list_warning);
            return true;
        }
        return false;
    }

    /**
     * The three mode checks compare against the "type" extra values: 6 for a voice call record, 1
     * for common members, 7 for contacts.
     */
    private boolean isVoiceCallRecord() {
        return uiChooseType == 6;
    }

    private boolean isCommMember() {
        return uiChooseType == 1;
    }

    private boolean isContacts() {
        return uiChooseType == 7;
    }

    /**
     * The two tab checks read uiFragmentType. A value of 2 matches neither, and callers treat that
     * as the all-groups tab.
     */
    private boolean isFragmentCurrentGroupMember() {
        return uiFragmentType == 1;
    }

    private boolean isFragmentCurrentContact() {
        return uiFragmentType == 0;
    }

    @Override
    public void initData() {
        // Passes the mode on first and starts the presenter on fragment type 1. The real tab code
        // only reaches it after a page is selected.
        mPresenter.setUiChooseType(uiChooseType);
        mPresenter.setFragmentType(1);
    }

    /**
     * 刷新发话权
     */
    private void refreshUserAudioEnable(List<String> uidList, Types.Member target) {
        // Compares the member's numeric uid as a string. For example, uid 1001 becomes "1001" and
        // matches the list entry "1001".
        for (String uid : uidList) {
            if (target != null && StringUtil.equals("" + target.user.uid, uid)) {
                LogManger.print(Log.DEBUG, "LOG_TAG_MEMBER", target.user.toString());
                // Replaces the member's user object in place with the one from AccountWrapper, so
                // every list holding this same Member object sees the new data.
                target.user = AccountWrapper.instance().getUser(target.user.uid, true);
                LogManger.print(Log.INFO, "LOG_TAG_MEMBER", target.user);
            }
        }
    }

    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the SDK on every resume, which can lead the presenter to call setFgTypeData
        // again and rebuild the pages.
        mPresenter.loadDataBySdk();
    }

    @Override
    public void setFgTypeData(boolean isCurrentTemp) {
        // Every selection is reset from the intent's preset members, so a rebuild drops whatever
        // the user picked and keeps only that preset.
        defCheckedMember.clear();
        checkedContacts.clear();
        checkedMembersCurrent.clear();
        checkedMembersAll.clear();
        if (fromDefCheckedMember != null) {
            defCheckedMember.addAll(fromDefCheckedMember);
            checkedContacts.addAll(fromDefCheckedMember);
            checkedMembersCurrent.addAll(fromDefCheckedMember);
            checkedMembersAll.addAll(fromDefCheckedMember);
        }

        // The old pages are removed before new ones are added. Each branch below decides which
        // fragments exist.
        adapter.removeAllFragment();
        // The temporary-group view shows a single page with no tab strip.
        if (isCurrentTemp) {
            //当前所属  临时组列表
            String title = getString(R.string.member_current_user);
            MemberTempFragment fragment = MemberTempFragment.newInstance();
            adapter.addFragment(title, fragment);
            viewBinding.tabLayout.setVisibility(View.GONE);
        } else {
            if (isVoiceCallRecord()) {
                //通话记录发起的选择；只有一个页面  全部组列表
                String title = getString(R.string.member_list_all);
                MemberAllFragment fragment =
                        MemberAllFragment.newInstance(2, uiChooseType, defCheckedMember);
                adapter.addFragment(title, fragment);
                viewBinding.tabLayout.setVisibility(View.GONE);
            } else if (isContacts()) {
                // In contacts mode, no page is added when the contact module is disabled, which
                // leaves the pager empty.
                if (ServiceAvailableWrapper.instance().isContactModuleEnable()) {
                    //联系人列表
                    String title = getString(R.string.contact_list);
                    MemberContactsFragment fragment =
                            MemberContactsFragment.newInstance(0, uiChooseType, defCheckedMember);
                    adapter.addFragment(title, fragment);
                    viewBinding.tabLayout.setVisibility(View.GONE);
                }
            } else {
                // The other modes (1 and any value besides 6 and 7) get up to three pages.
                // Contacts is skipped in common member mode, and each group page is skipped when
                // its permission is missing.
                if (!isCommMember()) {
                    if (ServiceAvailableWrapper.instance().isContactModuleEnable()) {
                        //联系人列表
                        String title = getString(R.string.contact_list);
                        MemberContactsFragment fragment =
                                MemberContactsFragment.newInstance(0, uiChooseType, defCheckedMember);
                        adapter.addFragment(title, fragment);
                    }
                }
                if (AccountPermissionWrapper.instance().isMemberCurrentEnable()) {
                    //当前所属  组列表
                    String title = getString(R.string.member_current_user);
                    MemberFragment fragment =
                            MemberFragment.newInstance(1, uiChooseType, defCheckedMember);
                    adapter.addFragment(title, fragment);
                }
                if (AccountPermissionWrapper.instance().isMemberAllEnable()) {
                    //全部组列表
                    String title = getString(R.string.member_list_all);
                    MemberAllFragment fragment =
                            MemberAllFragment.newInstance(2, uiChooseType, defCheckedMember);
                    adapter.addFragment(title, fragment);
                }
            }
        }
        // The tab strip is shown only when there is more than one page. When one page is left in
        // the last branch, its visibility is not changed here.
        if (adapter.getTitles().size() > 1) {
            viewBinding.tabLayout.setVisibility(View.VISIBLE);
        }
        // Custom tab views must be reapplied after each rebuild, because setupWithViewPager
        // recreates the tabs from the adapter titles.
        initTabViews();
    }


    private void initPageView() {
        adapter = new BaseFgPageAdapter(getSupportFragmentManager(), new ArrayList<String>(), new ArrayList<Fragment>());
        viewBinding.vpMember.setAdapter(adapter);
        // The tabs follow the adapter. At this point the adapter has no titles, so initTabViews
        // below finds no tabs to style.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpMember);
        initTabViews();
        viewBinding.vpMember
                .addOnPageChangeListener(
                        new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(
                                    int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Maps the page's fragment class to a tab code. A
                                // MemberTempFragment matches none, so uiFragmentType keeps its
                                // previous value.
                                Fragment item = adapter.getItem(position);
                                if (item instanceof MemberContactsFragment) {
                                    uiFragmentType = 0;
                                } else if (item instanceof MemberFragment) {
                                    uiFragmentType = 1;
                                } else if (item instanceof MemberAllFragment) {
                                    uiFragmentType = 2;
                                }
                                // The presenter learns the new tab before the selection is
                                // reloaded for it.
                                mPresenter.setFragmentType(uiFragmentType);
                                // A fresh copy of the tab's stored selection is passed in.
                                // refreshCheckMember then stores this copy in place of the old
                                // list.
                                List<Types.Member> temp = new ArrayList<>();
                                //刷新已选中的数据
                                if (isFragmentCurrentContact()) {
                                    temp.addAll(checkedContacts);
                                } else if (isFragmentCurrentGroupMember()) {
                                    temp.addAll(checkedMembersCurrent);
                                } else {
                                    temp.addAll(checkedMembersAll);
                                }
                                refreshCheckMember(temp);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
    }

    private void initTabViews() {
        // The loop is bounded by the adapter titles, and getTabAt may return null when a tab is
        // missing, which the null check below skips.
        for (int i = 0; i < adapter.getTitles().size(); i++) {
            TabLayout.Tab tabAt = viewBinding.tabLayout.getTabAt(i);
            LargeLayoutTabCommonBinding tabViewBinding = LargeLayoutTabCommonBinding.inflate(getLayoutInflater(), null, false);
            //tab对应的标题
            tabViewBinding.tv.setText((CharSequence) adapter.getTitles().get(i));
            // The title text comes from the adapter at the same index as the tab.
            if (tabAt != null) {
                tabAt.setCustomView(tabViewBinding.getRoot());
            }
        }
    }

    @Override
    public void refreshCheckMember(List<Types.Member> list) {
        // The caller's list becomes the active tab's selection by reference, with no copy made.
        if (isFragmentCurrentContact()) {
            checkedContacts = list;
        } else if (isFragmentCurrentGroupMember()) {
            checkedMembersCurrent = list;
        } else {
            checkedMembersAll = list;
        }
        //如果为全部组列表(通过通话记录),只保存内存中选中
        if (isVoiceCallRecord()) {
            // The selected-count label is updated only in voice-call-record mode.
            refreshCheckedMemberNum(list.size());
        }
    }


    @Override
    public void clearRecyclerChecked() {
        LogManger.print(Log.DEBUG, "LOG_TAG_MEMBER", "语音呼叫接通后，将选中的数据清空");
        // Only the preset source is cleared. The working selections keep their members until the
        // next setFgTypeData, which then starts empty.
        if (fromDefCheckedMember != null) {
            fromDefCheckedMember.clear();
        }
    }

    private void refreshCheckedMemberNum(int num) {
        // The confirm button is disabled at zero. The label formats the count, for example 3 into
        // member_check_num.
        if (num == 0) {
            viewBinding.tvSessionDefine.setEnabled(false);
        } else {
            viewBinding.tvSessionDefine.setEnabled(true);
        }
        viewBinding.tvSessionDefine.setText(String.format(getString(R.string.member_check_num), num));
    }

    @Override
    public void refreshCallBtn(boolean isInCall, boolean callExitEnable, boolean callDisconnectEnable) {
        // During a call the call button is hidden. If neither exiting nor disconnecting is
        // allowed, the exit item is shown, and otherwise the hang-up item is shown.
        if (isInCall) {
            if (!callExitEnable && !callDisconnectEnable) {
                viewBinding.llCallCancel.setVisibility(View.GONE);
                viewBinding.llCallExit.setVisibility(View.VISIBLE);
            } else {
                viewBinding.llCallCancel.setVisibility(View.VISIBLE);
                viewBinding.llCallExit.setVisibility(View.GONE);
            }
            viewBinding.llCall.setVisibility(View.GONE);
        } else {
            // When not in a call, the call button is shown and the exit and hang-up items are
            // hidden, unless the permission check below hides the call button as well.
            viewBinding.llCall.setVisibility(View.VISIBLE);
            viewBinding.llCallExit.setVisibility(View.GONE);
            viewBinding.llCallCancel.setVisibility(View.GONE);
            //既无单呼也无临时组呼叫权限
            if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()
                    && !AccountPermissionWrapper.instance().isMemberCreateTempEnable()) {
                viewBinding.llCall.setVisibility(View.GONE);
                if (isVoiceCallRecord()) {
                    // In voice-call-record mode, lacking both call permissions with more than two
                    // preset members hides the whole operation bar, since the message button is
                    // also hidden above two members.
                    if (fromDefCheckedMember != null && fromDefCheckedMember.size() > 2) {
                        viewBinding.llCallOperation.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private CallVoiceSentDialog callVoiceSentDialog = null;

    @Override
    public void showCallDialog() {
        // A new dialog is created on each call, replacing the earlier reference. Its cancel action
        // asks the presenter to cancel the invite.
        callVoiceSentDialog =
                new CallVoiceSentDialog(
                        this,
                        v -> {
                            mPresenter.cancelInvite();
                        });
        callVoiceSentDialog.show();
    }

    @Override
    public void dismissCallDialog() {
        // Does nothing unless the dialog exists and is showing. In voice-call-record mode,
        // dismissing it also closes the screen.
        if (callVoiceSentDialog != null && callVoiceSentDialog.isShowing()) {
            callVoiceSentDialog.dismiss();
            if (isVoiceCallRecord()) {
                exitActivity();
            }
        }
    }

    @Override
    public void exitActivity() {
        // dismissCallDialog may call exitActivity again in voice-call-record mode, so the screen
        // can be asked to finish more than once.
        dismissCallDialog();
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void callMember(List<Types.Member> checkedMembersTemp) {
        // The presenter's list replaces the temp selection by reference before the call path runs
        // on it.
        this.checkedMembersTemp = checkedMembersTemp;
        startSingleCall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(UserEvent event) {
        // Only event id 32 is handled. Other ids are ignored.
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            case 32:
                LogManger.print(Log.DEBUG, "LOG_TAG_MEMBER", "用户数据更新 " + BizUtil.convertSLEventJson(slEvent));
                List<String> updateIdList = slEvent.update_id_list();
                // Each list is guarded for null and empty, and every member in each list is
                // checked against every updated id.
                if (updateIdList != null && updateIdList.size() != 0) {
                    //更新 联系人中的权限
                    if (checkedContacts != null && checkedContacts.size() > 0) {
                        for (Types.Member member : checkedContacts) {
                            refreshUserAudioEnable(updateIdList, member);
                        }
                    }

                    //更新 当前所属组中的权限
                    if (checkedMembersCurrent != null && checkedMembersCurrent.size() > 0) {
                        for (Types.Member member : checkedMembersCurrent) {
                            refreshUserAudioEnable(updateIdList, member);
                        }
                    }

                    //更新所有组中的权限
                    if (checkedMembersAll != null && checkedMembersAll.size() > 0) {
                        for (Types.Member member : checkedMembersAll) {
                            refreshUserAudioEnable(updateIdList, member);
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        SlEvent slEvent = event.event;
        switch (slEvent.id()) {
            case 10: {
                // Knob events are dropped entirely when pttCall was false at startup.
                if (!pttCall) {
                    LogManger.print(Log.ERROR, "LOG_TAG_INPUT_JSON", "pttCall 为false , 屏蔽按键");
                    return;
                }
                // The name checks only choose a log line. Every event that passes the pttCall
                // check is forwarded below, whatever its name.
                if (ObjectUtils.equals(slEvent.name(), "prev")) {
                    LogManger.print(Log.INFO, "LOG_TAG_INPUT_JSON", "prev ");
                } else if (ObjectUtils.equals(slEvent.name(), "next")) {
                    LogManger.print(Log.ERROR, "LOG_TAG_INPUT_JSON", "next ");
                } else if (slEvent.name() != null && slEvent.name().contains("ptt_up")) {
                    LogManger.print(Log.ERROR, "LOG_TAG_INPUT_JSON", "pttUP");
                } else {
                    LogManger.print(Log.ERROR, "LOG_TAG_INPUT_JSON", "un need ");
                }
                // Posts the key name together with the current pager index, so subscribers can
                // tell which page the knob acted on.
                EventBusUtil.post(new InputJsonTuningKnobEvent(slEvent.name(), viewBinding.vpMember.getCurrentItem()));

            }
            break;
        }
    }
}
