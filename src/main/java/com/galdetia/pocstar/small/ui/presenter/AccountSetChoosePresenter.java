/*
 * Builds the option rows for a settings choice screen, picking the set from the action code
 * carried by the SettingItemEvent, and saves the cache watermark when one of those rows is
 * clicked. Each row pairs a label (a string resource or a literal) with the value it stands for
 * and the value that is active now, so the view can mark the current choice. The active value
 * comes from SlClientUtil, DspConfigWrapper or RWWrapper, or from the event itself for the two
 * boolean sets. Only the watermark rows are written back by this class.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.AccountChooseItem;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;
import com.galdetia.pocstar.small.ui.contract.AccountSetChooseContract;
import com.galdetia.pocstar.small.utils.SlClientUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountSetChoosePresenter extends AccountSetChooseContract.Presenter {

    public AccountSetChoosePresenter(AccountSetChooseContract.View rootView) {
        super(rootView);
    }

    /**
     * Returns a new list on every call, and itemEvent must not be null because getAction() is read
     * from it. The action is tested branch by branch, and any code not listed falls through to the
     * last branch. For example, action 51 with Switcher.supportOEM false gives two rows, default
     * (1) and sles (2); with it true there is a third row, oem (3).
     */
    @Override
    public List<AccountChooseItem> getChooseList(SettingItemEvent itemEvent) {
        List<AccountChooseItem> chooseItems = new ArrayList<>();
        if (itemEvent.getAction() == 16) {
            // The watermark is read once so all four rows compare against the same current value.
            // The long stored in each row (80 to 200), not the label text, is what
            // onWaterMarkMsClick later passes to SlClientUtil.changeWaterMarkMs.
            long currentWaterMark = SlClientUtil.getWaterMarkMs();
            chooseItems.add(new AccountChooseItem(R.string.cache_400ms, 80L, currentWaterMark));
            chooseItems.add(new AccountChooseItem(R.string.cache_600ms, 120L, currentWaterMark));
            chooseItems.add(new AccountChooseItem(R.string.cache_800ms, 160L, currentWaterMark));
            chooseItems.add(new AccountChooseItem(R.string.cache_1s, 200L, currentWaterMark));
        } else if (itemEvent.getAction() == 49) {
            // These rows hold booleans, and the current selection is taken from the event's
            // getSelectValue(), so the caller must fill it in before posting.
            chooseItems.add(new AccountChooseItem(R.string.last_join_group, false, itemEvent.getSelectValue()));
            chooseItems.add(new AccountChooseItem(R.string.default_group, true, itemEvent.getSelectValue()));
        } else if (itemEvent.getAction() == 51) {
            int currentValue = DspConfigWrapper.INSTANCE.getAudioSys();
            // The stored values are integer codes 1 to 3, and each is compared with
            // DspConfigWrapper's current audio system value.
            chooseItems.add(new AccountChooseItem("default", 1, currentValue));
            chooseItems.add(new AccountChooseItem("sles", 2, currentValue));
            if (Switcher.supportOEM) {
                chooseItems.add(new AccountChooseItem("oem", 3, currentValue));
            }
        } else if (itemEvent.getAction() == 52) {
            int currentValue = DspConfigWrapper.INSTANCE.getPlayStream();
            chooseItems.add(new AccountChooseItem("voice", 1, currentValue));
            chooseItems.add(new AccountChooseItem("music", 2, currentValue));
        } else if (itemEvent.getAction() == 53) {
            int currentValue = DspConfigWrapper.INSTANCE.getRecordStream();
            chooseItems.add(new AccountChooseItem("mic", 1, currentValue));
            chooseItems.add(new AccountChooseItem("voice", 2, currentValue));
            chooseItems.add(new AccountChooseItem("communication", 3, currentValue));
            chooseItems.add(new AccountChooseItem("recognition", 4, currentValue));
        } else if (itemEvent.getAction() == 55) {
            // For the two string sets the label and the value are the same text, and each is
            // matched against the string RWWrapper returns.
            String currentValue = RWWrapper.getDSPOEMRecordEngine();
            chooseItems.add(new AccountChooseItem("normal", "normal", currentValue));
            chooseItems.add(new AccountChooseItem("delay", "delay", currentValue));
            chooseItems.add(new AccountChooseItem("queue_delay", "queue_delay", currentValue));
        } else if (itemEvent.getAction() == 56) {
            String currentValue = RWWrapper.getDSPOEMBufferType();
            chooseItems.add(new AccountChooseItem("stable", "stable", currentValue));
            chooseItems.add(new AccountChooseItem("auto", "auto", currentValue));
        } else if (itemEvent.getAction() == 54) {
            // Four location sources are given integer codes 1 to 4, each compared with
            // RWWrapper.getLocationType().
            int currentValue = RWWrapper.getLocationType();
            chooseItems.add(new AccountChooseItem(R.string.location_type_baidu, 1, currentValue));
            chooseItems.add(new AccountChooseItem(R.string.location_type_google, 2, currentValue));
            chooseItems.add(new AccountChooseItem(R.string.location_type_gps, 3, currentValue));
            chooseItems.add(new AccountChooseItem(R.string.location_type_baidu_abroad, 4, currentValue));
        } else {
            // This fallback gives the two boolean SOS beep rows (on true, off false) and also
            // catches any action code not tested above.
            chooseItems.add(new AccountChooseItem(R.string.sos_beep_on, true, itemEvent.getSelectValue()));
            chooseItems.add(new AccountChooseItem(R.string.sos_beep_off, false, itemEvent.getSelectValue()));
        }
        return chooseItems;
    }

    /**
     * A null item is ignored. The stored value is cast to Long, so only rows built by the
     * watermark branch fit here, and a row holding a boolean, int or String would throw
     * ClassCastException.
     */
    @Override
    public void onWaterMarkMsClick(AccountChooseItem accountChooseItem) {
        if (accountChooseItem != null) {
            // 缓存时间
            SlClientUtil.changeWaterMarkMs((Long) accountChooseItem.getValue());

        }
    }
}
