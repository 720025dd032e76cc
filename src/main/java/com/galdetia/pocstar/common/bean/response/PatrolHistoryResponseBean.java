package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * A page of past patrol tasks: {@link #getTotal()} tasks in all, {@link #getList()} the ones of this page.
 */
public class PatrolHistoryResponseBean {

    private int total;
    private List<Item> list;

    public PatrolHistoryResponseBean() {
    }

    public int getTotal() {
        return total;
    }

    public List<Item> getList() {
        return list;
    }

    /** A past task. Times are in milliseconds; the status is a {@link TaskStatusEnum} value. */
    public static class Item {
        private String jobid;
        private String planname;
        private long starttime;
        private long endtime;
        private int jobstatus;

        public Item() {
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

        @Override
        public String toString() {
            return "Item{jobid='" + jobid + "', planname='" + planname + "', starttime=" + starttime
                    + ", endtime=" + endtime + ", jobstatus=" + jobstatus + '}';
        }
    }

    @Override
    public String toString() {
        return "PatrolHistoryResponseBean{total=" + total + ", list=" + list + '}';
    }
}
