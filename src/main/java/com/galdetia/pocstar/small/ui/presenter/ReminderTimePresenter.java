/*
 * Reads and writes the time reminder duration, in minutes, through CloudControlWrapper. Saving
 * also posts an AccountItemChangeEvent with code 18 and the new minutes, so subscribers can
 * refresh the shown value.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.small.bean.event.AccountItemChangeEvent;
import com.galdetia.pocstar.small.ui.contract.ReminderTimeContract;

public class ReminderTimePresenter extends ReminderTimeContract.Presenter {
    public ReminderTimePresenter(ReminderTimeContract.View view) {
        super(view);
    }

    @Override
    public int getReminderTime() {
        return CloudControlWrapper.getTimeReminderDuration();
    }

    @Override
    public void saveReminderTime(int minutes) {
        CloudControlWrapper.setTimeReminderDuration(minutes);
        AccountItemChangeEvent.postChangeIntValueEvent(18, minutes);
    }


}
