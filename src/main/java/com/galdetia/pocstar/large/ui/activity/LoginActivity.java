/*
 * Login screen: on entry it checks whether SLPocService is running and already logged in and, if
 * so, goes straight to the main screen; otherwise it asks LoginPresenter for default data, which
 * comes back through setDefData. Login is by account and password, by device serial, or by ICCID.
 * For serial and ICCID on multi-slot devices, a list dialog picks the slot, setDeviceSlot records
 * it in RWWrapper, and the presenter's imeiLogin or iccidLogin runs. The fields deviceSlotCodes,
 * selectSlot and isMultiSlots are shared by that chooser and saveLoginDeviceSlot, which stores the
 * chosen code under "deviceSlot" so getLastDeviceSlot can find the same slot on a later automatic
 * login.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.dialog.CommonListDialog;
import com.galdetia.pocstar.common.biz.dialog.LoginAnimationDialog;
import com.galdetia.pocstar.common.biz.dialog.LoginModeDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.LoginContract;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;
import com.galdetia.pocstar.common.presenter.LoginPresenter;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityLoginBinding;
import com.ixlanex.slclient.SLPocService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the LoginContract view: the presenter drives login and calls back into loginResult,
 * setDefData, showLoginProgressDialog and saveLoginDeviceSlot.
 */
public class LoginActivity extends PocBaseActivity<LoginPresenter, LargeActivityLoginBinding> implements LoginContract.View, View.OnClickListener {

    /**
     * Replaced on each showLoginProgressDialog call, so dismissLoginProgressDialog only closes the
     * most recently shown dialog.
     */
    private LoginAnimationDialog loginAnimationDialog;
    /**
     * Built on the first tap of the change-login-way text and reused afterwards, so its listener
     * stays bound to this activity.
     */
    private LoginModeDialog modelDialog;
    /**
     * Time of the last back press. It starts at 0, so the first press always differs by at least
     * 2000 ms and only shows the toast.
     */
    private long touchTime;
    /**
     * Forwarded to MainActivity after login; it is -1 when the intent carries no "target_page"
     * extra.
     */
    private int target_page = -1;
    /**
     * Label prefix for each slot entry in the chooser list, set by chooseDeviceSlot from the IMEI
     * or ICCID string resource.
     */
    String preCodeText;
    /**
     * Reassigned to the arrays returned by DeviceUtils; chooseDeviceSlot reads indexes 0 and 1
     * directly.
     */
    String[] deviceSlotCodes = new String[2];//deviceSlotCodes[0]=serial or iccid slot1 deviceSlotCodes[1]=serial or iccid slot2
    /**
     * Reset to false at the start of every manual serial or ICCID choice, and set true only when
     * both slots have codes, so a single-slot login never persists a slot.
     */
    private boolean isMultiSlots = false;// 是否是多卡支持
    /**
     * Index picked in the slot dialog; saveLoginDeviceSlot reads deviceSlotCodes at this index.
     */
    private int selectSlot = 0;

    @Override
    public LargeActivityLoginBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityLoginBinding.inflate(inflater);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Clears the task so the login screen becomes the only activity, and marks "states" false.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), LoginActivity.class);
        intent.putExtra("states", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The recorder build keeps RecorderHomeActivity and finishes the other activities without
     * clearing the task; other builds clear the whole task. Both pass "states" true and the given
     * type.
     */
    public static void start(String type) {
        if (RWWrapper.getIsRecorderVersion()) {
            ActivityUtils.finishOtherActivities(RecorderHomeActivity.class);
            Intent intent = new Intent(BaseApplication.context(), LoginActivity.class);
            intent.putExtra("states", true);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(intent);
        } else {
            Intent intent = new Intent(BaseApplication.context(), LoginActivity.class);
            intent.putExtra("states", true);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void initView() {
        viewBinding.btnLogin.setOnClickListener(this);
        viewBinding.tvLoginSet.setOnClickListener(this);
        viewBinding.tvChangeLoginWay.setOnClickListener(this);
    }


    /**
     * 使用新的启动参数重新初始化数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    @Override
    public void initData() {
        // Read before the login-state check so both the direct jump and a later loginResult use
        // the same page.
        target_page = getIntent().getIntExtra("target_page", -1);
        if (ServiceUtils.isServiceRunning(SLPocService.class)) { // 区分底层是否已经在运行了呢
            if (AccountWrapper.instance().getMyself() != null && AccountWrapper.instance().isLogined(false)) {// 底层运行 且 处于登录状态  (不管后台前台只要登录了就直接下一步)
                Bundle bundle = getIntent().getExtras();
                String sysAccount = AccountWrapper.instance().getAccount();

                // A scheme launch for a different account than the one logged in logs out, then
                // reloads default data after 1200 ms; the presenter null check guards the delayed
                // callback.
                if (bundle != null && TextUtils.equals(bundle.getString("is_scheme"), "1")
                        && !TextUtils.equals(sysAccount, bundle.getString("account"))) {

                    LogManger.info("LOG_TAG_LOGIN", "进入登录UI时，发现底层sdk已经处于登录状态且属于Scheme跳转，跳转账号与已登录账号不同");
                    CommUtils.loginOut();
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        if (mPresenter != null) {
                            mPresenter.initDefData(getIntent());
                        }
                    }, 1200);
                } else {
                    // A non-scheme launch, or a scheme launch for the same account, skips the form
                    // entirely; the old-version check decides between MainOldActivity and
                    // MainActivity.
                    LogManger.info("LOG_TAG_LOGIN", "进入登录UI时，发现底层sdk已经处于登录状态，直接进入 主UI, target_page=" + target_page);
                    if (RWWrapper.isPtt360OldVersion()) {
                        MainOldActivity.start();
                    } else {
                        MainActivity.startWithTargetPage(target_page);
                    }
                    ActivityUtils.finishActivity(this);

                }
            } else {
                // 底层运行 但 处在未登录状态
                LogManger.print("进入登录UI时 发现不在线");
                // The service is running but offline; this branch loads defaults the same way as
                // the service-not-running branch below.
                mPresenter.initDefData(getIntent());
            }
        } else {
            // 底层未运行
            LogManger.print("进入登录UI时 发现不在线");
            mPresenter.initDefData(getIntent());
        }
    }

    /**
     * 登录结果回调
     *
     * @param result true：登录成功  false：登录失败
     */
    @Override
    public void loginResult(boolean result) {
        // Dismissed before branching, so the progress dialog closes on success and on failure
        // alike.
        dismissLoginProgressDialog();
        if (result) {
            // A successful login drops the stored "misscall_count" before leaving for the main
            // screen.
            SPStaticUtils.remove("misscall_count");
            LogManger.info("LOG_TAG_LOGIN", "登录成功，开始进入 主UI, target_page=" + target_page);
            LogManger.info("LOG_TAG_LOGIN", "登录成功，开始进入 主UI");
            if (RWWrapper.isPtt360OldVersion()) {
                MainOldActivity.start();
            } else {
                MainActivity.startWithTargetPage(target_page);
            }
            ActivityUtils.finishActivity(this);
        } else {

            LogManger.info("LOG_TAG_LOGIN", "登录失败，重置登录UI");
            // The form stays visible; only the status text changes to the failure message and
            // error color.
            resetLoginStatus();
        }
    }

    /**
     * 显示登录失败状态
     */
    private void resetLoginStatus() {
        viewBinding.tvLoginStatus.setText(R.string.login_fail);
        viewBinding.tvLoginStatus.setBackgroundResource(R.color.pocstar_login_tv_error_bg);
    }

    /**
     * 显示登录中状态
     */
    private void setLoggingStatus() {
        viewBinding.tvLoginStatus.setText(R.string.login_loading);
        viewBinding.tvLoginStatus.setBackgroundResource(R.color.pocstar_colorPrimary);
    }

    @Override
    public void setDefData(String defAccount, String defPassword, String defMode, boolean rememberChecked, boolean autoLogin) {

        // Scheme extras, when "is_scheme" is "1", take priority over the stored defaults passed
        // in.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && TextUtils.equals(bundle.getString("is_scheme"), "1")) {

            String schemeLoginMode = bundle.getString("login_mode");
            String schemeAccount = bundle.getString("account");
            String schemePwd = bundle.getString("pwd");

            LogManger.print("LOG_TAG_LOGIN", "Scheme跳转自动登录,schemeLoginMode=" + schemeLoginMode);


            viewBinding.etAccount.setText(schemeAccount);
            viewBinding.etPassword.setText(schemePwd);


            // The scheme account mode fills the form and calls performClick, so it goes through
            // onClick's checks: a silent return if the service is stopped, and a shortcut if
            // already logged in.
            if ("account".equals(schemeLoginMode)) {
                viewBinding.llAccount.setVisibility(View.VISIBLE);
                viewBinding.tvLoginStatus.setVisibility(View.GONE);
                viewBinding.btnLogin.performClick();
            } else if ("serial".equals(schemeLoginMode)) {
                // Scheme serial and ICCID modes log in at once without checking autoLogin, first
                // restoring the slot saved by a previous login if it is still present.
                refreshUi();
                setLoggingStatus();
                // 自动登录之前判断是单卡操作还是双卡操作
                int check = getLastDeviceSlot(defMode);
                if (check >= 0) {
                    setDeviceSlot(defMode, check);
                }
                mPresenter.imeiLogin();
            } else if ("iccid".equals(schemeLoginMode)) {
                refreshUi();
                setLoggingStatus();
                // 自动登录之前判断是单卡操作还是双卡操作
                int check = getLastDeviceSlot(defMode);
                if (check >= 0) {
                    setDeviceSlot(defMode, check);
                }
                mPresenter.iccidLogin();
            } else {
                viewBinding.llAccount.setVisibility(View.VISIBLE);
                viewBinding.tvLoginStatus.setVisibility(View.GONE);
                LogManger.print("LOG_TAG_LOGIN", "意外的登录模式,schemeLoginMode=" + schemeLoginMode);
            }
        } else {
            viewBinding.etAccount.setText(defAccount);
            viewBinding.etPassword.setText(defPassword);
            // The remember checkbox only applies to the non-scheme path; the scheme path leaves it
            // unchanged.
            viewBinding.cbAuto.setChecked(rememberChecked);

            // In account mode the stored defaults only fill the form; nothing logs in
            // automatically.
            if ("account".equals(defMode)) {
                viewBinding.llAccount.setVisibility(View.VISIBLE);
                viewBinding.tvLoginStatus.setVisibility(View.GONE);
            } else if ("serial".equals(defMode)) {
                refreshUi();
                // Serial and ICCID only log in automatically when autoLogin is set; otherwise they
                // just show the status area.
                if (autoLogin) {
                    setLoggingStatus();
                    // 自动登录之前判断是单卡操作还是双卡操作
                    int check = getLastDeviceSlot(defMode);
                    if (check >= 0) {
                        setDeviceSlot(defMode, check);
                    }
                    mPresenter.imeiLogin();
                }
            } else if ("iccid".equals(defMode)) {
                refreshUi();
                if (autoLogin) {
                    setLoggingStatus();
                    int check = getLastDeviceSlot(defMode);
                    if (check >= 0) {
                        setDeviceSlot(defMode, check);
                    }
                    mPresenter.iccidLogin();
                }
            } else {
                LogManger.print("LOG_TAG_LOGIN", "意外的登录模式,loginMode=" + defMode);
            }
        }


    }

    /**
     * 查找上次登录保存的序卡所在卡槽，未找到返回 -1
     */
    private int getLastDeviceSlot(String defMode) {
        // As an example, if "deviceSlot" holds "B" and the current codes are ["A","B"], the loop
        // returns 1; if multi-slot is unsupported, nothing is stored, or no code matches, it
        // returns -1.
        boolean isMulti = RWWrapper.isSupportMultiSlot();
        String deviceSlot = SPStaticUtils.getString("deviceSlot");
        if (isMulti && !TextUtils.isEmpty(deviceSlot)) {
            if ("serial".equals(defMode)) {
                // This also overwrites the shared deviceSlotCodes field with the codes for the
                // given mode.
                deviceSlotCodes = DeviceUtils.instance().getSerialNumber();
            } else {
                deviceSlotCodes = DeviceUtils.instance().getIccid();
            }

            // 检查当前多卡是否有变化
            for (int i = 0; i < deviceSlotCodes.length; i++) {
                if (!TextUtils.isEmpty(deviceSlotCodes[i])) {
                    if (deviceSlotCodes[i].equals(deviceSlot)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.btn_login) {//登录
            // If the service is not running the tap is ignored apart from a debug log; the user
            // gets no feedback.
            if (!ServiceUtils.isServiceRunning(SLPocService.class)) {
                LogManger.debug("LOG_TAG_LOGIN", "点击登录按钮的时候，发现底层库 SLPocService 处于未启动状态");
                return;
            }


            // Already logged in: reuses loginResult(true), so navigation and finishing match a
            // normal successful login.
            if (AccountWrapper.instance().getMyself() != null && AccountWrapper.instance().isLogined(false)) {
                LogManger.info("LOG_TAG_LOGIN", "点击登录按钮的时候，发现底层已经处于登录状态，直接进入到主UI");
                loginResult(true);
                return;
            }

            LogManger.info("LOG_TAG_LOGIN", "点击登录按钮,开始执行登录操作");

            // The keyboard is hidden before reading the fields; the presenter validates and
            // performs the account login.
            KeyboardUtils.hideSoftInput(mActivity);
            String account = viewBinding.etAccount.getText().toString();
            String password = viewBinding.etPassword.getText().toString();
            boolean rememberChecked = viewBinding.cbAuto.isChecked();

            mPresenter.loginWithAccount(account, password, rememberChecked);
        } else if (id == R.id.tvLoginSet) {
            ActivityUtils.startActivity(LoginConfigActivity.newIntent());
        } else if (id == R.id.tvChangeLoginWay) {
            // The guards below stop a second show while the dialog is open and stop showing it
            // once the activity is finishing.
            if (modelDialog == null) {
                modelDialog = new LoginModeDialog(this, new LoginModeDialog.OnCheckListener() {
                    @Override
                    public void account() {
                        viewBinding.llAccount.setVisibility(View.VISIBLE);
                        viewBinding.tvLoginStatus.setVisibility(View.GONE);
                        // On a middle-size screen the extra text view is hidden in account mode;
                        // refreshUi shows it again for the device modes.
                        if (ConfigWrapper.instance().isScreenMiddle()) {
                            viewBinding.tv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void imei() {
                        chooseDeviceSlot("serial");
                    }

                    @Override
                    public void iccid() {
                        chooseDeviceSlot("iccid");
                    }
                });
            }
            if (modelDialog.isShowing()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            modelDialog.show();
            modelDialog.refreshModel();
        }
    }

    /**
     * 展示车台内多卡槽序卡选择弹窗
     */
    private void showDeviceSlotChooseDialog(String loginMode, List<String> slotsCode) {
        // Only the two-argument onResult is used; the single-argument variant is left empty.
        new CommonListDialog<>(this, slotsCode, new CommonListDialog.OnResultListener<String>() {
            @Override
            public void onResult(String result) {
            }

            @Override
            public void onResult(String t, int selectPosition) {
                // The position is saved before setDeviceSlot and the login call, so
                // saveLoginDeviceSlot later persists the matching code.
                selectSlot = selectPosition;
                setDeviceSlot(loginMode, selectPosition);
                // 登录
                deviceSlotLogin(loginMode);
            }

            @Override
            public void convert(DialogCommonListItemBinding itemBinding, String item, int position) {
                itemBinding.tvcontent.setGravity(Gravity.CENTER);
                itemBinding.tvcontent.setText(item);
            }
        }).show();
    }

    private void setDeviceSlot(String loginMode, int selectPosition) {
        // Any mode other than "serial" or "iccid" changes nothing in RWWrapper.
        if (loginMode.equals("serial")) {
            RWWrapper.setLocalSerialId(selectPosition);
        } else if (loginMode.equals("iccid")) {
            RWWrapper.setLocalSimId(selectPosition);
        }
    }

    private void chooseDeviceSlot(String loginMode) {
        // The flag is cleared first so a previous multi-slot choice cannot leak into this login.
        isMultiSlots = false;
        boolean supportMult = RWWrapper.isSupportMultiSlot();
        if (loginMode.equals("serial")) {
            deviceSlotCodes = DeviceUtils.instance().getSerialNumber();
            preCodeText = getString(R.string.qrcode_imei);
        } else if (loginMode.equals("iccid")) {
            deviceSlotCodes = DeviceUtils.instance().getIccid();
            preCodeText = getString(R.string.qrcode_iccid);
        }

        // 判断条件 支持多卡 并且卡槽都有数据
        if (supportMult && !TextUtils.isEmpty(deviceSlotCodes[0]) && !TextUtils.isEmpty(deviceSlotCodes[1])) {
            isMultiSlots = true;

            List<String> slotlist = new ArrayList<>();
            for (int i = 0; i < deviceSlotCodes.length; i++) {
                slotlist.add(preCodeText + (i + 1) + ":" + deviceSlotCodes[i]);
            }
            showDeviceSlotChooseDialog(loginMode, slotlist);
        } else {
            deviceSlotLogin(loginMode);
        }
    }

    private void deviceSlotLogin(String loginMode) {
        // Switches the UI into status mode before the presenter call, matching the automatic login
        // paths in setDefData.
        refreshUi();
        setLoggingStatus();
        if (loginMode.equals("serial")) {
            mPresenter.imeiLogin();
        } else if (loginMode.equals("iccid")) {
            mPresenter.iccidLogin();
        }
    }

    /**
     * 重新刷新UI显示
     */
    private void refreshUi() {
        // Large screens keep the account layout's space with INVISIBLE, while middle screens
        // remove it with GONE and show the extra text view; other screen sizes are left as they
        // are.
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.tv.setVisibility(View.GONE);
            viewBinding.llAccount.setVisibility(View.INVISIBLE);
            viewBinding.tvLoginStatus.setVisibility(View.VISIBLE);
            viewBinding.tvLoginStatus.setText("");
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            viewBinding.tv.setVisibility(View.VISIBLE);
            viewBinding.llAccount.setVisibility(View.GONE);
            viewBinding.tvLoginStatus.setVisibility(View.VISIBLE);
            viewBinding.tvLoginStatus.setText("");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // In the recorder build, back gets the default behavior instead of the
            // press-twice-to-exit rule.
            if (RWWrapper.getIsRecorderVersion()) {
                return super.onKeyDown(keyCode, event);
            }

            long currentTime = System.currentTimeMillis();
            // As an example, a press at 10000 ms with touchTime 0 shows the toast and stores
            // 10000; a press at 11500 is 1500 ms later, so it stops the app services and exits.
            if ((currentTime - touchTime) >= 2000) {
                showToastById(R.string.app_logout);
                touchTime = currentTime;
            } else {
                CommUtils.stopAllAppService();
                CommUtils.exitApp();
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);

    }

    @Override
    public void showLoginProgressDialog() {
        loginAnimationDialog = LoginAnimationDialog.show(this, getResources().getString(R.string.logining), true, null);
        loginAnimationDialog.show();
    }

    @Override
    public void saveLoginDeviceSlot() {
        // Only stores a slot when the user picked one in the multi-slot dialog; otherwise any
        // earlier "deviceSlot" value stays.
        if (isMultiSlots) {//多卡车台 保存所选序卡 下次自动登录时使用
            SPStaticUtils.put("deviceSlot", deviceSlotCodes[selectSlot]);
        }
    }

    public void dismissLoginProgressDialog() {
        // Safe to call before any dialog was shown, because of the null check.
        if (loginAnimationDialog != null && loginAnimationDialog.isShowing()) {
            loginAnimationDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        // Only events with id 10 named local_capture_video or local_capture_image are handled, and
        // only on large or middle screens.
        if (event.event.id() == 10) {

            if ("local_capture_video".equalsIgnoreCase(event.event.name()) ||
                    "local_capture_image".equalsIgnoreCase(event.event.name())) {
                if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {

                    // Rapid repeats of the event are dropped, so the camera screen is not started
                    // twice.
                    if (DoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    long delay = 0;
                    // When the app is in the background, the screen is woken and unlocked first
                    // and the start is delayed 600 ms; in the foreground the delay stays 0.
                    if (AppUtils.isAppBackground()) {//处于后台时先唤醒并解锁屏幕
                        AppUtils.wakeUpAndUnlock();
                        delay = 600;
                    }

                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        //拍照、录屏
                        Bundle bundle = new Bundle();
                        // The event name is passed on as "type", so MsgSendCameraActivity gets
                        // either the video or the image request.
                        bundle.putString("type", event.event.name());
                        ActivityUtils.startActivity(bundle, MsgSendCameraActivity.class);
                    }, delay);
                }
            }
        }
    }

}
