/*
 * Four view states cover a test run, from the initial view through testing to finished or failed,
 * and the presenter's startTest begins a run. The presenter keeps the latest result, readable as
 * an entity, as JSON or as a short string for small screens, along with the time of the last test.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.entity.NettestResultEntity;

/**
 * Network test contract (large and small screens).
 */
public interface NettestContract {
    interface View extends IView {
        void displayTestInitView();

        void displayTestingView();

        void displayTestFinishView();

        void displayTestErrorView();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract String testResultJson();

        public abstract void initTestResult();

        public abstract void startTest();

        public abstract NettestResultEntity testResult();

        public abstract boolean hasTestResult();

        public abstract long getLastTestTimeMillis();

        public abstract String getSmallResultString();
    }
}
