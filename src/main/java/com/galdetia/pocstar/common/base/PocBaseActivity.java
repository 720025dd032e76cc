package com.galdetia.pocstar.common.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.manager.SingleConstantUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlanex.slclient.ISLPocClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. onCreate runs preInit, inflates the binding and sets it as content,
 * creates the presenter and registers it on EventBus, registers the screen itself when
 * {@link #useEvenBus()} says so, then runs initView and initData in that order.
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
        if (useEvenBus() && BasePresenter.hasSubscribeMethods(getClass())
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
    public boolean useEvenBus() {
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
     * Translates the SDK answer {result, jobid, nfcCode, list} (2 checked in, 5 no task has the
     * point, 6 point already checked, 7 several tasks match) into the app's event.
     */
    private static PatrolCheckEvent toPatrolCheckEvent(String answer, String jobId, String nfcCode) {
        if (TextUtils.isEmpty(answer)) {
            return new PatrolCheckEvent(PATROL_CHECK_FAILED, jobId, nfcCode, null);
        }
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        int sdkResult = json.has("result") ? json.get("result").getAsInt() : -1;
        String job = json.has("jobid") ? json.get("jobid").getAsString() : jobId;
        List<PatrolBean> list = new ArrayList<>();
        if (json.has("list") && json.get("list").isJsonArray()) {
            Gson gson = new Gson();
            JsonArray array = json.getAsJsonArray("list");
            for (int i = 0; i < array.size(); i++) {
                list.add(gson.fromJson(array.get(i), PatrolBean.class));
            }
        }
        int result;
        switch (sdkResult) {
            case 2:
                result = PatrolCheckEvent.RESULT_SUCCESS;
                break;
            case 5:
                result = PatrolCheckEvent.RESULT_NOT_FOUND;
                break;
            case 7:
                result = PatrolCheckEvent.RESULT_CHOOSE;
                break;
            default:
                result = PATROL_CHECK_FAILED;
                break;
        }
        return new PatrolCheckEvent(result, job, nfcCode, list);
    }
}
