package com.galdetia.pocstar.common.base;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.common.biz.dialog.LoadingDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.manager.SingleConstantUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlanex.slclient.ISLPocClient;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of every screen. onCreate runs preInit, inflates the binding and sets it as content,
 * creates the presenter and registers it on EventBus, registers the screen itself when
 * {@link #useEventBus()} says so, then runs initView and initData in that order.
 *
 * @param <P> the screen's presenter
 * @param <B> the screen's view binding
 */
public abstract class PocBaseActivity<P extends IPresenter, B extends ViewBinding> extends AppCompatActivity implements IView {

    protected B viewBinding;

    protected P mPresenter;

    protected Activity mActivity;

    protected String TAG = getClass().getSimpleName();

    /**
     * The patrol task shown by the patrol details screen; empty when none is shown. Shared by all
     * screens, so a check-in started from any of them targets the task on display.
     */
    protected static String patrolJobId = "";

    private LoadingDialog progressDialog;

    public abstract B initViewBinding(LayoutInflater inflater);

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        preInit();
        viewBinding = initViewBinding(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Registered only now, after the presenter's constructor has finished.
            mPresenter.onAttach();
        }
        if (useEventBus() && BasePresenter.hasSubscribeMethods(getClass())
                && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    /**
     * Runs before the content view is set (window features and flags go here).
     */
    public void preInit() {
        LogManger.print(Log.VERBOSE, "LOG_TAG_COMM", TAG + " preInit");
    }

    /**
     * Whether this screen receives EventBus events. By default a screen is registered when it
     * declares @Subscribe methods.
     */
    public boolean useEventBus() {
        return BasePresenter.hasSubscribeMethods(getClass());
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        super.onDestroy();
    }

    /**
     * The key chosen on the custom PTT key screen talks while held, on every screen but that one
     * (it takes any key as the new PTT key).
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int pttKey = SPStaticUtils.getInt(SpConstants.CUSTOM_PTT_KEYCODE, 0);
        if (pttKey > 0 && event.getKeyCode() == pttKey && !SingleConstantUtils.getInstance().isShowCusPtt()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                TalkWrapper.instance().startSpeak("pttSpeak");
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                TalkWrapper.instance().stopSpeak("pttSpeak");
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Applies the app's font scale (see FontPocBaseApplication.setAppFontSize) to this screen.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        FontPocBaseApplication.applyFontScale(resources, FontPocBaseApplication.getAppFontScale());
        return resources;
    }

    @Override
    public void showToastById(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    public void showToastStr(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Shows the busy dialog; a dialog already showing is kept.
     */
    public void showProgressDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.showDialog();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void finishActivity() {
        finish();
    }

    public void exitActivity() {
        finish();
    }

    /**
     * The return action closes this screen.
     */
    public void onReturnFinishActivity() {
        finish();
    }

    protected int getDimen(@DimenRes int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * While a screen is in front, NFC tags scanned by the device come to it (foreground dispatch)
     * through onNewIntent, where they become patrol check-ins.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null && nfc.isEnabled()) {
            Intent self = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nfc.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0, self, PendingIntent.FLAG_MUTABLE), null, null);
        }
    }

    @Override
    protected void onPause() {
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null && nfc.isEnabled()) {
            nfc.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    /**
     * A scanned NFC tag checks in at the patrol point it names, for the task on display (if any).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String nfcCode = nfcCodeOf(intent);
        if (nfcCode != null && PatrolWrapper.isPatrolV2Enable()) {
            patrolCheck(patrolJobId, nfcCode);
        }
    }

    /**
     * The point code an NFC intent carries: the text of the tag's first NDEF record, else the tag
     * id in hex (upper case); null when the intent is no NFC scan.
     */
    private static String nfcCodeOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null && messages.length > 0 && ((NdefMessage) messages[0]).getRecords().length > 0) {
            NdefRecord record = ((NdefMessage) messages[0]).getRecords()[0];
            byte[] payload = record.getPayload();
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)
                    && payload.length > 0) {
                // status byte: bit 7 UTF-16, bits 0-5 length of the language code that follows
                int skip = 1 + (payload[0] & 0x3F);
                return new String(payload, skip, payload.length - skip,
                        (payload[0] & 0x80) != 0 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8).trim();
            }
            return new String(payload, StandardCharsets.UTF_8).trim();
        }
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (id == null && tag != null) {
            id = tag.getId();
        }
        if (id == null || id.length == 0) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * Checks in at the patrol point with this NFC code, for task jobId (empty = any running task
     * that has the point). The answer is posted as a {@link PatrolCheckEvent}.
     */
    protected void patrolCheck(String jobId, String nfcCode) {
        final String job = TextUtils.isEmpty(jobId) ? null : jobId;
        LogManger.print(Log.INFO, "LOG_TAG_PATROL", "patrolCheck jobId=" + job + " nfcCode=" + nfcCode);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<PatrolCheckEvent>() {
            @Override
            public PatrolCheckEvent doInBackground() throws RemoteException {
                ISLPocClient client = SLPocWrapper.instance().client();
                String answer = client == null ? null : client.patrolCheckIn(nfcCode, job);
                return toPatrolCheckEvent(answer, job, nfcCode);
            }

            @Override
            public void onSuccess(PatrolCheckEvent result) {
                LogManger.print(Log.INFO, "LOG_TAG_PATROL", "patrolCheck result " + result);
                EventBus.getDefault().post(result);
            }

            @Override
            public void onFail(Throwable t) {
                LogManger.print(Log.ERROR, "LOG_TAG_PATROL", t);
                EventBus.getDefault().post(new PatrolCheckEvent(PATROL_CHECK_FAILED, job, nfcCode, null));
            }
        });
    }

    /**
     * Any result that is not one of the PatrolCheckEvent results handled on screen.
     */
    private static final int PATROL_CHECK_FAILED = 0;

    /**
     * Reads the SDK answer {result, jobid, nfcCode, list}; its result codes are those of
     * {@link PatrolCheckEvent} (1 checked in, 2 point not enabled, 5 task expired, 6 no task found,
     * 7 several tasks match), which the screens show.
     */
    private static PatrolCheckEvent toPatrolCheckEvent(String answer, String jobId, String nfcCode) {
        if (TextUtils.isEmpty(answer)) {
            return new PatrolCheckEvent(PATROL_CHECK_FAILED, jobId, nfcCode, null);
        }
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        int result = json.has("result") ? json.get("result").getAsInt() : PATROL_CHECK_FAILED;
        String job = json.has("jobid") ? json.get("jobid").getAsString() : jobId;
        List<PatrolBean> list = new ArrayList<>();
        if (json.has("list") && json.get("list").isJsonArray()) {
            Gson gson = new Gson();
            JsonArray array = json.getAsJsonArray("list");
            for (int i = 0; i < array.size(); i++) {
                list.add(gson.fromJson(array.get(i), PatrolBean.class));
            }
        }
        return new PatrolCheckEvent(result, job, nfcCode, list);
    }
}
