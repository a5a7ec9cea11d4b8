/*
 * Serializable event object that carries one timer length in milliseconds. The length is set only
 * in the constructor and read through getTime, so an instance never changes.
 */
package com.braravex.breathe.model.busModel;

import java.io.Serializable;

/**
 * 定时停止的时长, 0 表示关闭定时
 */
public class BreatheTimerModel implements Serializable {

    private static final long serialVersionUID = 3150824683718736617L;

    /**
     * 时长(毫秒)
     */
    private long time;

    public BreatheTimerModel(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
