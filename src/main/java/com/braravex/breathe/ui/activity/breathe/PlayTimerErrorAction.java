package com.braravex.breathe.ui.activity.breathe;

import rx.functions.Action1;

final class PlayTimerErrorAction implements Action1 {
    /**
     * Holds no state, so one shared instance is returned by every call to lambdaFactory$.
     */
    private static final PlayTimerErrorAction instance = new PlayTimerErrorAction();

    private PlayTimerErrorAction() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        BreatheActivity._lambda$initPlayTimer$6((Throwable) obj);
    }
}
