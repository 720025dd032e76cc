package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.bean.response.PatrolBean;

import java.util.List;

/**
 * EventBus event: result of a patrol check-in at a checkpoint tag ({@link #nfcCode}).
 * {@link #result}: {@link #RESULT_SUCCESS} checked in ({@link #jobId} = the task), 2 checkpoint not enabled,
 * 5 task expired, 6 no task found, {@link #RESULT_CHOOSE} several tasks match ({@link #list}, pick one);
 * anything else failed.
 */
public class PatrolCheckEvent {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_POINT_DISABLED = 2;
    public static final int RESULT_EXPIRED = 5;
    public static final int RESULT_NOT_FOUND = 6;
    public static final int RESULT_CHOOSE = 7;

    public final int result;
    public final String jobId;
    public final String nfcCode;
    public final List<PatrolBean> list;

    public PatrolCheckEvent(int result, String jobId, String nfcCode, List<PatrolBean> list) {
        this.result = result;
        this.jobId = jobId;
        this.nfcCode = nfcCode;
        this.list = list;
    }

    public boolean isSuccess() {
        return result == RESULT_SUCCESS;
    }

    @Override
    public String toString() {
        return "PatrolCheckEvent{result=" + result + ", jobId='" + jobId + "', nfcCode='" + nfcCode + "', list=" + list + '}';
    }
}
