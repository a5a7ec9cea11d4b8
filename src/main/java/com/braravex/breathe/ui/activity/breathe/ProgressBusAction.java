/*
 * Forwards each item emitted on the progress stream to the activity's showMusicProgress after
 * casting it to BreatheMusicProgress; create makes one listener that holds only that activity
 * reference.
 */
package com.braravex.breathe.ui.activity.breathe;

import com.braravex.breathe.model.busModel.BreatheMusicProgress;

import rx.functions.Action1;

final class ProgressBusAction implements Action1 {
    private final BreatheActivity activity;

    private ProgressBusAction(BreatheActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BreatheActivity activity) {
        return new ProgressBusAction(activity);
    }

    @Override
    public void call(Object progress) {
        this.activity.showMusicProgress((BreatheMusicProgress) progress);
    }
}
