/*
 * Checks a cold start from end to end. Launch lands on SplashActivity, and after 2.5 s of host
 * time the app has copied the server's catalogue into Realm and moved on to BreatheActivity.
 */
package com.braravex.breathe;

import android.app.Activity;

import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.ui.activity.breathe.BreatheActivity;
import com.braravex.breathe.ui.activity.splash.SplashActivity;

import org.junit.Test;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherSyncsCatalogueAndOpensBreathing() {
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        host.runFor(2500);
        assertTrue(host.current() instanceof BreatheActivity);
        // The number of BreatheMusic rows in the default Realm must equal the number of catalogue
        // entries the host's server serves.
        assertEquals(host.server.catalogue.size(), Realm.getDefaultInstance().where(BreatheMusic.class).findAll().size());
        // The splash starts the player service, opens the 5-minute breathing and closes itself.
        assertEquals(5, host.current().getIntent().getIntExtra("IMM_BREATHE", 0));
        // Exactly one service was started, and it is the player service.
        assertTrue(host.services.size() == 1 && host.services.get(0) instanceof BreathePlayService);
        assertTrue(splash.isFinishing());
    }
}
