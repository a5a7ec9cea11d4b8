package com.braravex.breathe.ui.activity.breathe;

import rx.functions.Action1;

final class PlayTimerErrorAction implements Action1 {
    /**
     * Holds no state, so one shared instance is returned by every call to getInstance.
     */
    private static final PlayTimerErrorAction instance = new PlayTimerErrorAction();

    private PlayTimerErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        BreatheActivity.onPlayTimerError((Throwable) throwable);
    }
}
