/*
 * Shows the list of choices for one setting and applies the one the user picks. The setting
 * arrives as a SettingItemEvent in the "data" extra, and the presenter builds the adapter's list
 * from it. Each click is routed by the setting's action code to the matching wrapper or stored
 * preference. The adapter then marks the picked value and an AccountItemChangeEvent tells other
 * screens which action changed.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.OEMEngineWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.AccountUiUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;
import com.galdetia.pocstar.small.bean.event.AccountItemChangeEvent;
import com.galdetia.pocstar.small.databinding.SmallActivityAccountBinding;
import com.galdetia.pocstar.small.ui.adapter.AccountChooseAdapter;
import com.galdetia.pocstar.small.ui.contract.AccountSetChooseContract;
import com.galdetia.pocstar.small.ui.presenter.AccountSetChoosePresenter;
import com.galdetia.pocstar.common.SpConstants;

/**
 * 设置中 点击所选择的item 进入的选择 activity
 */
public class AccountSetChooseActivity extends StdAdapterBaseActivity<AccountSetChoosePresenter, SmallActivityAccountBinding> implements AccountSetChooseContract.View {

    /**
     * Supplies the binding that the base class exposes as viewBinding, which initView and initData
     * use.
     */
    @NonNull
    @Override
    public SmallActivityAccountBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return SmallActivityAccountBinding.inflate(inflater);
    }

    @Override
    public AccountSetChoosePresenter createPresenter() {
        // The presenter is handed this view and is reached later through mPresenter, for
        // getChooseList and onWaterMarkMsClick.
        return new AccountSetChoosePresenter(this);
    }

    /**
     * Created in initData, so it stays null when the screen closes early for lack of a setting.
     */
    private AccountChooseAdapter chooseAdapter;
    /**
     * Read once from the intent in initData; the click listener looks at its action code on every
     * click to decide what to change.
     */
    private SettingItemEvent settingItem;

    /**
     * The item is stored under "data", the key initData reads back with getParcelableExtra, so the
     * two keys must stay the same.
     */
    public static Intent getAccountChoose(SettingItemEvent item) {
        Intent intent = new Intent(BaseApplication.context(), AccountSetChooseActivity.class);
        intent.putExtra("data", item);
        return intent;
    }

    @Override
    public void initView() {
        // Hides the status area and clears the list's margins so the list fills the screen; the
        // cast on the next line needs the list's parent to be a LinearLayout, or it throws
        // ClassCastException.
        viewBinding.accountStates.setVisibility(View.GONE);
        LinearLayout.LayoutParams topParam = (LinearLayout.LayoutParams) viewBinding.accountList.getLayoutParams();
        topParam.setMargins(0, 0, 0, 0);
        viewBinding.accountList.setLayoutParams(topParam);
    }

    @Override
    public void initData() {
        // Without a setting there is nothing to list, so the screen logs and closes; the return
        // keeps getTitle from running on null.
        settingItem = getIntent().getParcelableExtra("data");
        if (settingItem == null) {
            LogManger.print("LOG_TAG_COMM", "AccountSetChooseActivity need input SettingItemEvent");
            finish();
            return;
        }
        viewBinding.accountTitle.setText(settingItem.getTitle());
        // The choices come from the presenter for this setting, so what the list shows depends
        // entirely on getChooseList.
        chooseAdapter = new AccountChooseAdapter(this, mPresenter.getChooseList(settingItem));
        viewBinding.accountList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.accountList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.accountList.setAdapter(chooseAdapter);

        // The two calls differ only in the second flag, which is true only on IP310 devices.
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.accountList, chooseAdapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.accountList, chooseAdapter);
        }
        // Each click applies the choice for the current action, marks it selected, posts a change
        // event, and closes the page only for action 17.
        chooseAdapter.setOnItemClickListener((pos, item) -> {
            LogManger.print("LOG_TAG_COMM", "AccountSetChooseActivity click item:" + item);

            // Each branch casts the value to the type its setter needs: Boolean for most, Integer
            // for 51 to 54, String for 55 and 56. A list item of any other type throws
            // ClassCastException. An action with no branch changes nothing but still updates the
            // selection and posts the event.
            if (settingItem.getAction() == 16) { // 水印
                mPresenter.onWaterMarkMsClick(item);
            } else if (settingItem.getAction() == 6) {//发送指示灯开关
                CloudControlWrapper.setSendLightEnable((Boolean) item.getValue());
            } else if (settingItem.getAction() == 7) {//接收指示灯开关
                CloudControlWrapper.setReceiverLightEnable((Boolean) item.getValue());
            } else if (settingItem.getAction() == 8) {//语音播报
                RWWrapper.setEnabledTts((Boolean) item.getValue());
            } else if (settingItem.getAction() == 1) {//SOS开关
                SPStaticUtils.put("ENABLE_TTS", (Boolean) item.getValue());
                RWWrapper.setEnabledSos((Boolean) item.getValue());
            } else if (settingItem.getAction() == 2) {//群组SOS
                CloudControlWrapper.setSosGetOtherEnable((Boolean) item.getValue());
            } else if (settingItem.getAction() == 48) {//跌倒开关
                SPStaticUtils.put(SpConstants.MAN_DOWN, (Boolean) item.getValue());
            } else if (settingItem.getAction() == 4) {  //免打扰模式
                RWWrapper.setUnDisturbedMode((Boolean) item.getValue(), false);
            } else if (settingItem.getAction() == 5) {  //自动接听模式
                RWWrapper.setAutoAccept((Boolean) item.getValue(), false);
            } else if (settingItem.getAction() == 3) {//监听组开关
                AccountUiUtils.setWatchGroupSwitch((Boolean) item.getValue());
            } else if (settingItem.getAction() == 17) { //定时播报
                CloudControlWrapper.setTimeReminderEnable((Boolean) item.getValue());
            } else if (settingItem.getAction() == 49) { //开机自动加入默认组
                RWWrapper.setAutoJoinDefaultGroup((Boolean) item.getValue());
            } else if (settingItem.getAction() == 51) { //打开或关闭音频设置
                DspConfigWrapper.INSTANCE.setAudioSys((Integer) item.getValue(), true);
            } else if (settingItem.getAction() == 52) { //音频播放模式选择
                DspConfigWrapper.INSTANCE.setPlayStream((Integer) item.getValue(), true);
            } else if (settingItem.getAction() == 53) { //音频录制模式选择
                DspConfigWrapper.INSTANCE.setRecordStream((Integer) item.getValue(), true);
            } else if (settingItem.getAction() == 55) { //录制引擎选择
                OEMEngineWrapper.INSTANCE.setOEMRecordEngine((String) item.getValue());
            } else if (settingItem.getAction() == 56) { //缓存类型选择
                OEMEngineWrapper.INSTANCE.setOEMBufferType((String) item.getValue());
            } else if (settingItem.getAction() == 54) { //定位类型选择
                RWWrapper.setLocationType((Integer) item.getValue());
            }
            // The adapter is refreshed only when the clicked item is not already the selected one,
            // so tapping the current choice leaves the list as it is.
            if (!item.isSelect()) {
                chooseAdapter.updateSelectValue(item.getValue());
            }
            //发送更新事件
            if (item.getValue() instanceof Boolean) {
                // Boolean choices are sent as they are, while Integer or String choices always
                // send false. For example, picking value 2 under action 52 posts (52, false), so
                // listeners learn which setting changed but not its new value.
                AccountItemChangeEvent.postChangeEvent(settingItem.getAction(), (Boolean) item.getValue());
            } else {
                AccountItemChangeEvent.postChangeEvent(settingItem.getAction(), false);
            }
            // Action 17 is the only one that closes the page after a choice; every other setting
            // stays open for more changes.
            if (settingItem.getAction() == 17) { //更改了定时播报后关闭当前页面
                ActivityUtils.finishActivity(this, true);
            }
        });
    }
}
