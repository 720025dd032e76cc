/*
 * Holds one patrol task: its id and plan name, start and end times, status, countdown, progress
 * counts and its list of checkpoints. Every field is private and has only a getter, so callers can
 * read it but not change it, and the nested checkpoint type follows the same pattern. The two
 * toString methods nest, so printing a task also prints each of its checkpoints.
 */
package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * One patrol task with its checkpoints. Times are in milliseconds, {@link #getEndcountdown()} in seconds;
 * statuses are {@link TaskStatusEnum} values.
 */
public class PatrolDetailBean {

    private String jobid;
    private String planname;
    private long starttime;
    private long endtime;
    /**
     * Raw status number; TaskStatusEnum.parse turns it into a constant and returns null for any
     * number outside 0 to 3.
     */
    private int jobstatus;
    private int endcountdown;
    /**
     * Read with maxProgress as done over total, e.g. 3 and 5 mean three of five checkpoints;
     * toString prints this as 3/5.
     */
    private int currentProgress;
    private int maxProgress;
    /**
     * Nothing here initialises it, so it stays null when unset, and toString then prints null.
     */
    private List<Locations> locations;

    public PatrolDetailBean() {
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

    public long getEndtime() {
        return endtime;
    }

    public int getJobstatus() {
        return jobstatus;
    }

    /** Seconds left until the task ends. */
    public int getEndcountdown() {
        return endcountdown;
    }

    /** Checkpoints done. */
    public int getCurrentProgress() {
        return currentProgress;
    }

    /** Checkpoints in all. */
    public int getMaxProgress() {
        return maxProgress;
    }

    public List<Locations> getLocations() {
        return locations;
    }

    /** A checkpoint: name, status, and when and by whom (uid) it was checked in. */
    public static class Locations {
        private String locationname;
        private int locationstatus;
        private long clockintime;
        /**
         * Kept as a long, while the task id is a String.
         */
        private long clockinuid;

        public Locations() {
        }

        public String getLocationname() {
            return locationname;
        }

        public int getLocationstatus() {
            return locationstatus;
        }

        public long getClockintime() {
            return clockintime;
        }

        public long getClockinuid() {
            return clockinuid;
        }

        @Override
        public String toString() {
            return "Locations{locationname='" + locationname + "', locationstatus=" + locationstatus
                    + ", clockintime=" + clockintime + ", clockinuid=" + clockinuid + '}';
        }
    }

    @Override
    public String toString() {
        // Leaves out the start and end times but shows progress as current/max, e.g. progress=2/4.
        return "PatrolDetailBean{jobid='" + jobid + "', planname='" + planname + "', jobstatus=" + jobstatus
                + ", endcountdown=" + endcountdown + ", progress=" + currentProgress + "/" + maxProgress
                + ", locations=" + locations + '}';
    }
}
