/*
 * Passes each error from the progress stream to the static BreatheActivity.onProgressBusError; it
 * holds no state, so one shared instance serves every caller of getInstance.
 */
package com.braravex.breathe.ui.activity.breathe;

import rx.functions.Action1;

final class ProgressBusErrorAction implements Action1 {
    private static final ProgressBusErrorAction instance = new ProgressBusErrorAction();

    private ProgressBusErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        BreatheActivity.onProgressBusError((Throwable) throwable);
    }
}
