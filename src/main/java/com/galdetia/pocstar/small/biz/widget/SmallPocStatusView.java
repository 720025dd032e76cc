package com.galdetia.pocstar.small.biz.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.NetworkStateView;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallViewStatesMarqueeBinding;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom bar of the small screens: a "return" soft key, a status text in the middle and an
 * "action" soft key. The action key starts disabled (hidden) until {@link #setActionEnable(boolean)}
 * turns it on; the return key starts enabled.
 * <p>
 * {@link #bindToHelper()} makes the status text follow the session: from then on each SDK notify
 * event and each network change shows the network error, the reason of a refused login, the
 * logged-in name or the logging-in text. The binding ends when the view leaves its window.
 */
public class SmallPocStatusView extends LinearLayout {

    private SmallViewStatesMarqueeBinding viewBinding;
    private boolean actionEnable = false;
    private boolean returnEnable = true;
    private boolean boundToHelper = false;

    public SmallPocStatusView(Context context) {
        super(context);
        init(context);
    }

    public SmallPocStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallPocStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        viewBinding = SmallViewStatesMarqueeBinding.inflate(LayoutInflater.from(context), this, true);
        viewBinding.statesText.setAutoFocused(true);
        applyActionEnable();
        applyReturnEnable();
    }

    public SmallViewStatesMarqueeBinding getViewBinding() {
        return viewBinding;
    }

    // ----- return key -----

    public void setReturnClickEvent(View.OnClickListener listener) {
        viewBinding.statesReturn.setOnClickListener(listener);
    }

    public void setReturnText(String text) {
        viewBinding.statesReturn.setText(text);
    }

    public void setReturnText(@StringRes int resId) {
        viewBinding.statesReturn.setText(resId);
    }

    public void setReturnEnable(boolean enable) {
        returnEnable = enable;
        applyReturnEnable();
    }

    private void applyReturnEnable() {
        viewBinding.statesReturn.setEnabled(returnEnable);
        viewBinding.statesReturn.setVisibility(returnEnable ? VISIBLE : INVISIBLE);
    }

    // ----- action key -----

    public void setActionClickEvent(View.OnClickListener listener) {
        viewBinding.statesAction.setOnClickListener(listener);
    }

    public void setActionText(String text) {
        viewBinding.statesAction.setText(text);
    }

    public void setActionEnable(boolean enable) {
        actionEnable = enable;
        applyActionEnable();
    }

    public boolean isActionEnable() {
        return actionEnable;
    }

    private void applyActionEnable() {
        viewBinding.statesAction.setEnabled(actionEnable);
        viewBinding.statesAction.setVisibility(actionEnable ? VISIBLE : INVISIBLE);
    }

    // ----- status text -----

    public void setStatesText(String text) {
        viewBinding.statesText.setText(text);
        viewBinding.llStatesText.setVisibility(VISIBLE);
    }

    public String getStatesText() {
        CharSequence text = viewBinding.statesText.getText();
        return text == null ? "" : text.toString();
    }

    public void clearStateText() {
        viewBinding.statesText.setText("");
    }

    /**
     * Lets the status text follow the session state (see the class comment). The splash calls it
     * where its login starts (start, saved or chosen SIM slot, "login" key): while not logged in it
     * asks the SDK to log in with the saved settings and the slot set now.
     */
    public void bindToHelper() {
        if (!AccountWrapper.instance().isLogined(false)) {
            LoginWrapper.instance().loginWithSaved();
        }
        if (!boundToHelper) {
            boundToHelper = true;
            NetworkStateView.watch();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Only a problem is shown at once; otherwise the current text stays until the next event.
        if (!NetworkUtils.isConnected()) {
            refreshStateText();
        }
    }

    private void refreshStateText() {
        if (!NetworkUtils.isConnected()) {
            setStatesText(getContext().getString(R.string.network_err));
        } else if (AccountWrapper.instance().getMyself() != null && AccountWrapper.instance().isLogined(false)) {
            String name = AccountWrapper.instance().getMyselfName();
            setStatesText(TextUtils.isEmpty(name) ? AccountWrapper.instance().getAccount() : name);
        } else {
            setStatesText(getContext().getString(R.string.login_loading));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotifyEvent(NotifyEvent event) {
        SlEvent slEvent = event.slEvent();
        LogManger.print("LOG_TAG_COMM", "SmallPocStatusView notify " + (slEvent == null ? "null" : slEvent.id()));
        String reason = LoginWrapper.instance().getLastFailReason();
        if (slEvent != null && slEvent.id() == SlEvent.LOGIN_FAILED && !TextUtils.isEmpty(reason)) {
            // A refused login shows why.
            setStatesText(reason);
            return;
        }
        refreshStateText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateEvent(NetworkStateView.NetworkStateEvent event) {
        refreshStateText();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (boundToHelper) {
            boundToHelper = false;
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDetachedFromWindow();
    }
}
