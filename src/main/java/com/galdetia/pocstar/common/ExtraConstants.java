package com.galdetia.pocstar.common;

/**
 * 记录状态常量
 */
public class ExtraConstants {

    /**
     * 语音呼叫记录状态：1xx 呼出，2xx 呼入
     */
    public interface VoiceCallRecordState {
        /** 呼出，对方已接听 */
        int OUTGOING_ACCEPTED = 101;
        /** 呼出，未接通（对方拒绝/未应答） */
        int OUTGOING_UNANSWERED = 102;
        /** 呼出，已取消 */
        int OUTGOING_CANCELLED = 103;
        /** 呼入，已接听 */
        int INCOMING_ACCEPTED = 201;
        /** 呼入，未接 */
        int INCOMING_MISSED = 202;
        /** 呼入，已拒绝 */
        int INCOMING_REFUSED = 203;
    }
}
