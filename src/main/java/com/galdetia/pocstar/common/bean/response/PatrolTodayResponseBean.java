package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * Today's patrol tasks, by state: waiting (not started), now (in progress), finish (done) and miss (missed).
 */
public class PatrolTodayResponseBean {

    private List<PatrolBean> waiting;
    private List<PatrolBean> now;
    private List<PatrolBean> finish;
    private List<PatrolBean> miss;

    public PatrolTodayResponseBean() {
    }

    public List<PatrolBean> getWaiting() {
        return waiting;
    }

    public List<PatrolBean> getNow() {
        return now;
    }

    public List<PatrolBean> getFinish() {
        return finish;
    }

    public List<PatrolBean> getMiss() {
        return miss;
    }

    @Override
    public String toString() {
        return "PatrolTodayResponseBean{waiting=" + waiting + ", now=" + now + ", finish=" + finish + ", miss=" + miss + '}';
    }
}
