package com.galdetia.pocstar.common.bean.response;

/**
 * Status of a patrol task or checkpoint, as the patrol server reports it.
 */
public enum TaskStatusEnum {
    not_start(0),
    processing(1),
    success(2),
    failed(3);

    private final int value;

    TaskStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The status with that value, or null for an unknown value.
     */
    public static TaskStatusEnum parse(int value) {
        for (TaskStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
