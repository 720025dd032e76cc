/*
 * MVP contract whose presenter reads a reminder time as an int and saves one; saveReminderTime
 * takes the value in minutes.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface ReminderTimeContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
        public abstract int getReminderTime();
        public abstract void saveReminderTime(int minutes);
    }
}
