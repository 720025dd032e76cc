/*
 * Carries a patrol notice as a Serializable value that the four-argument constructor fills once
 * and the getters read back.
 */
package com.galdetia.pocstar.common.bean.response;

import java.io.Serializable;

/**
 * A patrol notice: the task, its start time (ms) and the minutes left until it starts.
 */
public class PatrolNotifyBean implements Serializable {

    /**
     * Fixed serial version, so serialized copies stay compatible while the set of fields is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String jobid;
    private String planname;
    private long starttime;
    /**
     * In minutes, while starttime is in milliseconds; e.g. 15 means the task starts in a quarter
     * of an hour.
     */
    private int countdownminutes;

    /**
     * Leaves both strings null and both numbers 0.
     */
    public PatrolNotifyBean() {
    }

    public PatrolNotifyBean(String jobid, String planname, long starttime, int countdownminutes) {
        this.jobid = jobid;
        this.planname = planname;
        this.starttime = starttime;
        this.countdownminutes = countdownminutes;
    }

    public String getJobid() {
        return jobid;
    }

    public String getPlanname() {
        return planname;
    }

    public long getStarttime() {
        return starttime;
    }

    public int getCountdownminutes() {
        return countdownminutes;
    }

    @Override
    public String toString() {
        return "PatrolNotifyBean{jobid='" + jobid + "', planname='" + planname + "', starttime=" + starttime
                + ", countdownminutes=" + countdownminutes + '}';
    }
}
