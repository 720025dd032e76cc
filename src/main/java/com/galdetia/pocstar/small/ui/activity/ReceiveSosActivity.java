/*
 * Shows an incoming SOS alert. It reads the alarm identity from the launching intent, fills in the
 * reporter name and report time, and plays the alarm sound through the presenter. The identity
 * comes from one of two intent extras: a numeric alarm uuid, which is looked up in SOSWrapper and
 * AccountWrapper, or a serialized SosDetailBean, which is used as is. The uuid wins when it is
 * positive. A new intent replaces both fields and redraws the screen. The sound stops on a PTT
 * press, and the sound stops and the screen closes on the return button or when a MapSosEvent
 * reports this alarm closed.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.content.Intent;
import android.view.LayoutInflater;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.entity.SosDetailBean;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.databinding.SmallActivitySosReceiverBinding;
import com.galdetia.pocstar.small.ui.contract.ReceiveSosContract;
import com.galdetia.pocstar.small.ui.presenter.ReceiveSosPresenter;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveSosActivity extends StdAdapterBaseActivity<ReceiveSosPresenter, SmallActivitySosReceiverBinding> implements ReceiveSosContract.View {

    /**
     * Uuid taken from the intent extra; it is 0 when the extra is absent, which makes initData
     * fall back to sosDetail.
     */
    private long lastReceivedSosUUid;
    private SosDetailBean sosDetail;

    @Override
    public SmallActivitySosReceiverBinding initViewBinding(final LayoutInflater paramLayoutInflater) {
        return SmallActivitySosReceiverBinding.inflate(paramLayoutInflater);
    }

    @Override
    public ReceiveSosPresenter createPresenter() {
        return new ReceiveSosPresenter(this);
    }

    @Override
    public void initView() {
        initSosBean(getIntent());
        setRecyclerInfo(true, false, false);
    }

    @Override
    public void initData() {
        // A positive uuid takes precedence over sosDetail. report_epoch is multiplied by 1000
        // before formatting, so 1,700,000,000 becomes 1,700,000,000,000, while the bean's stamp is
        // passed on unscaled.
        if (lastReceivedSosUUid > 0) {
            Types.Alarm sosMsgLocalData = SOSWrapper.instance().getSosDetailByUuid(lastReceivedSosUUid);
            final Types.User userInfo = AccountWrapper.instance().getUser(sosMsgLocalData.reporter);
            // An unknown reporter shows an empty name instead of failing.
            setSosInfoView(userInfo != null ? userInfo.name : "", sosMsgLocalData.report_epoch * 1000L);
        } else if (sosDetail != null) {
            String reportUserName = sosDetail.getSosSendName();
            long reportTime = sosDetail.getSosStamp();
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "reportUserName:" + reportUserName + " reportTime:" + reportTime);
            setSosInfoView(reportUserName, reportTime);
        }
        // Runs on every call, so each new intent restarts the sound and sets the return click
        // listener again.
        mPresenter.playSosSound();
        viewBinding.receiveSosStates.setReturnClickEvent(v -> onReturnFinishActivity());
    }

    private void setSosInfoView(String reportUserName, long reportTime) {
        viewBinding.receiveSosName.setText(reportUserName);
        viewBinding.receiveSosName.setAutoFocused(true);
        viewBinding.receiveSosTime.setText(mPresenter.formatTime(reportTime));
    }

    /**
     * Overwrites both fields on every non-null intent, so an intent lacking an extra clears the
     * value left by the previous one; a null intent leaves both untouched.
     */
    private void initSosBean(Intent intent) {
        if (intent != null) {
            lastReceivedSosUUid = intent.getLongExtra("RECEIVED_SOS_UUID_KEY", 0);
            sosDetail = (SosDetailBean) intent.getSerializableExtra("RECEIVED_SOS_MSG_DETAIL");

            LogManger.print(Log.INFO, "LOG_TAG_SOS", "SOS_RECEIVE uuid: " + lastReceivedSosUUid + " SOS_RECEIVE sosDetail: " + sosDetail);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        initSosBean(intent);
        initData();
    }

    @Override
    protected void onStdPttDown(String key) {
        // A PTT press silences the alarm but keeps the screen open.
        mPresenter.stopSosSound(true, false);
    }

    @Override
    public void onReturnFinishActivity() {
        if (mPresenter != null) {
            mPresenter.stopSosSound(true, false);
        }
        super.onReturnFinishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(MapSosEvent event) {
        if (event == null) {
            return;
        }
        if (event.code == MapSosEvent.CODE_SOS_CLOSED) {

            LogManger.print(Log.INFO, "LOG_TAG_SOS", "SOS_HANDLE lastReceivedSosUUid: " + lastReceivedSosUUid + "/closedSosUuid: " + event.closedSosUuid);

            // The closed uuid is matched against the intent uuid first and then against the bean's
            // message id, so a screen opened by either launch path can be closed by the event.
            boolean isCurrentActivity = false;
            if (lastReceivedSosUUid == event.closedSosUuid) {
                isCurrentActivity = true;
            } else if (sosDetail != null && event.closedSosUuid == sosDetail.getSosMsgId().intValue()) {

                LogManger.print(Log.INFO, "LOG_TAG_SOS", "SOS_HANDLE getSosMsgId: " + sosDetail.getSosMsgId() + "/closedSosUuid: " + event.closedSosUuid);
                isCurrentActivity = true;
            }

            // The toast, the TTS announcement and the finish happen only for a matching alarm;
            // closures of other alarms are only logged.
            if (isCurrentActivity) {
                String message = String.format(BaseApplication.context().getString(R.string.sos_name_processed), event.closedSosSender);
                SmallToastUtil.showToast(message);
                if (mPresenter != null) {
                    mPresenter.stopSosSound(true, true);
                }
                TtsManager.playNormalTts(message, true);
                onReturnFinishActivity();
            }
        }
    }
}
