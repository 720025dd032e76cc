/*
 * Startup screen that either forwards to MainActivity or starts login. initView first checks
 * whether the SDK is already logged in or whether the presenter can go to the main screen. Failing
 * both, account mode and single-slot devices go to initSuccess, which shows the welcome text and
 * begins login. Other modes on multi-slot hardware show a QR code for a device slot instead.
 * setQrCode picks the slot from a saved code, from a single detected code, or from the user's keys
 * and footer buttons, and it retries every 500 ms while no codes are available.
 * saveLoginDeviceSlot, part of the view contract, remembers a multi-slot choice.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.qrcode.QRCodeUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityLoginBinding;
import com.galdetia.pocstar.small.ui.contract.LoginSmallContract;
import com.galdetia.pocstar.small.ui.presenter.LoginSmallPresenter;
import com.ixlanex.slclient.SLPocService;

/**
 * 启动页-开机动画展示页
 */

public class LoginActivity extends StdAdapterBaseActivity<LoginSmallPresenter, SmallActivityLoginBinding> implements LoginSmallContract.View {
    /**
     * Holds one code per device slot. setQrCode replaces it with the array from DeviceUtils, and a
     * null result there causes a retry.
     */
    private String[] deviceSlotCodes = new String[2];
    /**
     * Set only when setQrCode matches neither single-slot case; saveLoginDeviceSlot stores a code
     * only when it is true.
     */
    private boolean isMultiSlots = false;
    /**
     * Index into deviceSlotCodes, flipped between 0 and 1 by actionChooseDeviceSlot.
     */
    private int selectSlot = 0;
    private String loginMode;
    private String preCodeText;

    @Override
    public SmallActivityLoginBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityLoginBinding.inflate(inflater);
    }

    @Override
    public LoginSmallPresenter createPresenter() {
        return new LoginSmallPresenter(this);
    }

    @Override
    public void initView() {

        // If the SDK service is running and already logged in, this screen is skipped:
        // MainActivity opens, this activity finishes, and no further setup runs.
        if (ServiceUtils.isServiceRunning(SLPocService.class) &&
                AccountWrapper.instance().getMyself() != null &&
                AccountWrapper.instance().isLogined(false)) {
            LogManger.info("LOG_TAG_LOGIN", "进入登录UI时，发现底层sdk已经处于登录状态，直接进入 主UI");
            ActivityUtils.startActivity(MainActivity.class);
            ActivityUtils.finishActivity(this, true);
            return;
        } else {
            ActivityUtils.finishOtherActivities(LoginActivity.class);
            // A true result means the presenter has already moved on to the main screen, so the
            // login UI is not built.
            if (mPresenter.goToMain(getIntent())) {
                return;
            }
        }
        viewBinding.loginTip.setVisibility(View.GONE);

        loginMode = LoginWrapper.instance().getLoginMode();
        boolean isMulti = RWWrapper.isSupportMultiSlot();

        viewBinding.loginLayout.setBackgroundResource(R.mipmap.splash__bg__welcome);

        viewBinding.loginLoadingAv.smoothToShow();

        // Waits for the first layout because showCodeView sizes the QR bitmap from the QR view's
        // width and height, which are zero before layout. The listener removes itself, so it runs
        // once.
        if (!loginMode.equals("account") && isMulti) {

            viewBinding.loginTip.setVisibility(View.VISIBLE);
            viewBinding.loginLayout.setBackgroundColor(Color.WHITE);

            viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            viewBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setQrCode();
                        }
                    });
        } else {
            // Account mode or single-slot hardware skips the QR step and goes straight to
            // initSuccess.
            viewBinding.loginLayout.setBackgroundResource(R.mipmap.small_splash__bg__welcome);
            viewBinding.loginLoadingAv.smoothToShow();
            viewBinding.loginTip.setVisibility(View.GONE);
            initSuccess();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        cyclicSwitchSlot(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (DeviceUtils.isIP310()) {
            cyclicSwitchSlot(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Acts only when both slots have a code, and only on the first event of a press (repeat count
     * 0), so holding a key does not keep flipping slots. The configured select key switches slot
     * and the login key confirms it. On IP310 devices onKeyUp routes here too.
     */
    private void cyclicSwitchSlot(int keyCode, KeyEvent event) {
        if (deviceSlotCodes != null
                && !TextUtils.isEmpty(deviceSlotCodes[0])
                && !TextUtils.isEmpty(deviceSlotCodes[1])
                && event.getRepeatCount() == 0) {
            if (keyCode == RWWrapper.getMultiSlotSelectKey()) {
                actionChooseDeviceSlot();
            } else if (keyCode == RWWrapper.getMultiSlotLoginKey()) {
                actionLoginDeviceSlot();
            }
        }
    }

    private void showCodeView(int slot, boolean isShowAnimation) {
        viewBinding.welcomeImei.setAutoFocused(true);
        // For example, slot 1 gives preCodeText + "2:" + that slot's code; the shown number is
        // one-based.
        String codeText = preCodeText + (slot + 1) + ":" + deviceSlotCodes[slot];
        viewBinding.welcomeImei.setText(codeText);

        // Uses the larger side of the view for the square bitmap.
        int qrDimension = Math.max(viewBinding.welcomeQR.getWidth(), viewBinding.welcomeQR.getHeight());
        Bitmap qrCode = QRCodeUtil.createQRCodeBitmap(codeText, qrDimension);
        viewBinding.welcomeQR.setImageBitmap(qrCode);

        if (isShowAnimation) {
            viewBinding.loginLoadingAv.smoothToShow();
            viewBinding.loginTip.bindToHelper();
        }
    }

    private void setDeviceSlot(int slot) {
        // Only serial and iccid modes map a slot to a local id; other modes change nothing here.
        if (loginMode.equals("serial")) {
            RWWrapper.setLocalSerialId(slot);
        } else if (loginMode.equals("iccid")) {
            RWWrapper.setLocalSimId(slot);
        }
    }

    private void actionChooseDeviceSlot() {
        // Flips the slot, labels the return button qrcode_pre on slot 1 and qrcode_next on slot 0,
        // then shows the new code without the loading animation.
        if (selectSlot == 0) {
            selectSlot = 1;
            viewBinding.loginTip.setReturnText(getString(R.string.qrcode_pre));
        } else {
            selectSlot = 0;
            viewBinding.loginTip.setReturnText(getString(R.string.qrcode_next));
        }

        showCodeView(selectSlot, false);
    }

    private void actionLoginDeviceSlot() {
        // Commits the chosen slot and shows the loading state; the slot's code is saved only
        // later, through saveLoginDeviceSlot.
        setDeviceSlot(selectSlot);
        viewBinding.loginLoadingAv.smoothToShow();
        viewBinding.loginTip.bindToHelper();
    }

    private void setQrCode() {

        // In any other mode deviceSlotCodes keeps its current value; the initial two-element array
        // is not null, so no retry is posted.
        if (loginMode.equals("serial")) {
            deviceSlotCodes = DeviceUtils.instance().getSerialNumber();
            preCodeText = getString(R.string.qrcode_imei);
        } else if (loginMode.equals("iccid")) {
            deviceSlotCodes = DeviceUtils.instance().getIccid();
            preCodeText = getString(R.string.qrcode_iccid);
        }

        ThreadUtils.getMainHandler().removeCallbacksAndMessages(reQrCode);

        if (null != viewBinding) {
            if (DeviceUtils.instance().hasDeviceCode(deviceSlotCodes)) {
                //兼容多卡设备的自动登录
                String saveCode = SPStaticUtils.getString("deviceSlot");
                if (!TextUtils.isEmpty(saveCode)) {
                    for (int i = 0; i < deviceSlotCodes.length; i++) {
                        if (!TextUtils.isEmpty(deviceSlotCodes[i])) {
                            if (deviceSlotCodes[i].equals(saveCode)) {
                                setDeviceSlot(i);
                                showCodeView(i, true);
                                return;
                            }
                        }
                    }
                }
                //在只识别到其中一个卡槽信息时直接显示相应的结果
                if (!TextUtils.isEmpty(deviceSlotCodes[0]) && TextUtils.isEmpty(deviceSlotCodes[1])) {
                    setDeviceSlot(0);
                    showCodeView(0, true);
                } else if (TextUtils.isEmpty(deviceSlotCodes[0]) && !TextUtils.isEmpty(deviceSlotCodes[1])) {
                    setDeviceSlot(1);
                    showCodeView(1, true);
                } else {
                    //赋值给多卡标志位，以便在登录成功的时候，保存卡槽信息，方便下次本地自动登录
                    isMultiSlots = true;
                    setDeviceSlot(0);
                    showCodeView(0, false);
                    // Both footer buttons become active: the action button logs in with the shown
                    // slot, and the return button switches to the other slot.
                    viewBinding.loginTip.setActionEnable(true);
                    viewBinding.loginTip.setReturnEnable(true);
                    viewBinding.loginTip.setReturnText(getString(R.string.qrcode_next));
                    viewBinding.loginTip.setActionText(getString(R.string.login));
                    viewBinding.loginTip.setActionClickEvent((v) -> actionLoginDeviceSlot());
                    viewBinding.loginTip.setReturnClickEvent((v) -> actionChooseDeviceSlot());
                }
            }
        }
        // No codes yet, so setQrCode is tried again after 500 ms; reQrCode reruns it on the UI
        // thread until a non-null array comes back.
        if (deviceSlotCodes == null) {
            ThreadUtils.getMainHandler().postDelayed(reQrCode, 500);
        }
    }

    private boolean isKickOut() {
        Intent intent = getIntent();
        // The kick-out flag and message come from the launching intent's "states" and "reason"
        // extras; without them the start is treated as normal.
        return intent.getBooleanExtra("states", false);
    }

    private String getKickOutReason() {
        Intent intent = getIntent();
        return intent.getStringExtra("reason");
    }

    /**
     * Posted by setQrCode and removed in onDestroy, so the retry loop ends with the activity.
     */
    final Runnable reQrCode = () -> runOnUiThread(this::setQrCode);

    @Override
    public void initSuccess() {
        Log.i("initSuccess", "start");
        if (null != viewBinding && null != mPresenter) {
            // Proceeds only while the loading view is showing.
            if (viewBinding.loginLoadingAv.getVisibility() != View.VISIBLE) {
                return;
            }

            setRecyclerInfo(true, false, true);
            final String WELCOME_TTS = CloudControlWrapper.getWelcomeTts();

            viewBinding.loginLoadingAv.smoothToHide();
            viewBinding.loginTip.setVisibility(View.VISIBLE);
            viewBinding.loginTip.setStatesText(WELCOME_TTS);
            // A kicked-out start shows the reason and stops before login, unless the reason is the
            // literal "true"; in that case login continues without the welcome speech. A normal
            // start speaks the welcome text.
            if (isKickOut()) {
                if (!ObjectUtils.equals(getKickOutReason(), "true")) {
                    ActivityUtils.finishOtherActivities(LoginActivity.class);
                    viewBinding.loginTip.setStatesText(getKickOutReason());
                    return;
                }
            } else {
                TtsManager.playNormalTts(WELCOME_TTS, true);
            }

            LogManger.print("启动-开始登录");
            viewBinding.loginTip.bindToHelper();

            if (null != mPresenter) {
                if (mPresenter.goToMain(getIntent())) {
                    LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "启动-登录完成");
                } else {
                    LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "启动-还没有登录完成");
                }
            }
        }
    }

    @Override
    public Intent getExtraIntent() {
        return getIntent();
    }

    @Override
    public void saveLoginDeviceSlot() {
        // Writes the shown slot's code under "deviceSlot" only for multi-slot choices; setQrCode
        // matches it on a later start to pick the slot automatically.
        if (isMultiSlots) {
            SPStaticUtils.put("deviceSlot", deviceSlotCodes[selectSlot]);
        }
    }

    @Override
    public void onReturnFinishActivity() {
        // With go-launch disabled, back does not finish the screen; CommUtils sends a broadcast
        // instead.
        if (CloudControlWrapper.getGoLaunchEnable()) {
            super.onReturnFinishActivity();
        } else {
            CommUtils.smallMainBackSendBroadcast(LoginActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending QR retry so setQrCode does not run after the views are gone.
        ThreadUtils.getMainHandler().removeCallbacks(reQrCode);
        super.onDestroy();
    }

    @Override
    protected boolean needPlatform() {
        return true;
    }

}
