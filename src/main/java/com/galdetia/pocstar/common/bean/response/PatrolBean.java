/*
 * Holds one patrol task and passes it between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: jobid, planname,
 * starttime, endtime, startsoon as one byte, then status. Changing one side without the other
 * misreads every later field. Only status is public and mutable; the other fields are private and
 * have getters but no setters.
 */
package com.galdetia.pocstar.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A patrol task of today's plan. Times are in milliseconds. {@link #status} is a {@link TaskStatusEnum} value set
 * by the screen from the list the task came in.
 */
public class PatrolBean implements Parcelable {

    private String jobid;
    private String planname;
    private long starttime;
    private long endtime;
    private boolean startsoon;
    public int status;

    public PatrolBean() {
    }

    /**
     * This constructor leaves status at its default of 0.
     */
    public PatrolBean(String jobid, String planname, long starttime, long endtime, boolean startsoon) {
        this.jobid = jobid;
        this.planname = planname;
        this.starttime = starttime;
        this.endtime = endtime;
        this.startsoon = startsoon;
    }

    protected PatrolBean(Parcel in) {
        jobid = in.readString();
        planname = in.readString();
        starttime = in.readLong();
        endtime = in.readLong();
        // The boolean travels as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        startsoon = in.readByte() != 0;
        status = in.readInt();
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

    /** True when the task starts soon (the list marks it). */
    public boolean isStartsoon() {
        return startsoon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobid);
        dest.writeString(planname);
        dest.writeLong(starttime);
        dest.writeLong(endtime);
        dest.writeByte((byte) (startsoon ? 1 : 0));
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single beans and arrays of them when reading from a Parcel.
     */
    public static final Creator<PatrolBean> CREATOR = new Creator<PatrolBean>() {
        @Override
        public PatrolBean createFromParcel(Parcel in) {
            return new PatrolBean(in);
        }

        @Override
        public PatrolBean[] newArray(int size) {
            return new PatrolBean[size];
        }
    };

    @Override
    public String toString() {
        return "PatrolBean{jobid='" + jobid + "', planname='" + planname + "', starttime=" + starttime + ", endtime="
                + endtime + ", startsoon=" + startsoon + ", status=" + status + '}';
    }
}
