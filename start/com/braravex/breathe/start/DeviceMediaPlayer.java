package com.braravex.breathe.start;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.EnumSet;

/**
 * Robolectric's MediaPlayer, with start() refused outside the states where a device's player can
 * start (as a device does, it does not play without a prepared source).
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {

    private static final EnumSet<State> STARTABLE =
            EnumSet.of(State.PREPARED, State.STARTED, State.PAUSED, State.PLAYBACK_COMPLETED);

    @Implementation
    @Override
    protected void start() {
        if (STARTABLE.contains(getState())) {
            super.start();
        }
    }
}
