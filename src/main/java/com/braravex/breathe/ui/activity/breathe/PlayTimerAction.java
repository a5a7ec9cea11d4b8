/*
 * Adapts an Rx subscription callback to the activity: each emitted item is cast to
 * BreatheTimerModel and passed to setPlayTimer, so an item of any other type throws
 * ClassCastException.
 */
package com.braravex.breathe.ui.activity.breathe;

import com.braravex.breathe.model.busModel.BreatheTimerModel;

import rx.functions.Action1;

final class PlayTimerAction implements Action1 {
    private final BreatheActivity activity;

    private PlayTimerAction(BreatheActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BreatheActivity activity) {
        return new PlayTimerAction(activity);
    }

    @Override
    public void call(Object timer) {
        this.activity.setPlayTimer((BreatheTimerModel) timer);
    }
}
