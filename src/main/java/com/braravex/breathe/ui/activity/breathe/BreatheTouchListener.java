package com.braravex.breathe.ui.activity.breathe;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards each touch to the activity's onPanelButtonTouch. Its boolean result tells Android
 * whether the event was consumed.
 */
final class BreatheTouchListener implements View.OnTouchListener {
    private final BreatheActivity activity;

    private BreatheTouchListener(BreatheActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(BreatheActivity activity) {
        return new BreatheTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.onPanelButtonTouch(view, motionEvent);
    }
}
