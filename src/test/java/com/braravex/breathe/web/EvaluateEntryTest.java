/*
 * Drives the app from launch to the breathing screen and checks the layout_breathe_news entry:
 * ignored before the screen is prepared, afterwards it stops BreathePlayService's playback and
 * opens WebViewActivity on the evaluation page.
 */
package com.braravex.breathe.web;

import android.app.Activity;
import android.webkit.WebView;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.R;
import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.ui.activity.WebViewActivity;
import com.braravex.breathe.ui.activity.breathe.BreatheActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EvaluateEntryTest extends AppTestBase {

    @Test
    public void entryStopsTheMusicAndOpensTheEvaluationPage() throws Exception {
        // The five-minute track is already downloaded, so the prepared screen plays it.
        File track = new File(AppConfig.audioDir, "v1_breathe_101.wav");
        track.getParentFile().mkdirs();
        // Files.copy throws if the target exists, so the audio folder must start without this
        // file.
        Files.copy(new File("stubs/server/files/silence.wav").toPath(), track.toPath());
        host.server.advert.put("frequency", "0");
        host.launch();
        // Polls in 100 ms steps, at most 200 times (about 20 s), until the breathing screen is on
        // top.
        for (int i = 0; i < 200 && !(host.current() instanceof BreatheActivity); i++) {
            host.runFor(100);
        }
        Activity breathe = host.current();
        // Not prepared yet: the entry does nothing.
        breathe.findViewById(R.id.layout_breathe_news).performClick();
        host.runFor(100);
        // The same activity is still on top, so the click started nothing.
        assertSame(breathe, host.current());

        // Prepared about 2.7 s after it opens, when it plays the five-minute track.
        host.runFor(3500);
        assertTrue(BreathePlayService.instance.isPlay());
        breathe.findViewById(R.id.layout_breathe_news).performClick();
        // The host starts a requested activity only after a looper step, so the click needs time
        // to open the web screen.
        host.runFor(300);
        assertFalse(BreathePlayService.instance.isPlay());
        Activity web = host.current();
        assertTrue(web instanceof WebViewActivity);
        // getLastLoadedUrl gives the URL last passed to loadUrl, since the shadow WebView fetches
        // nothing.
        WebView webView = (WebView) web.findViewById(R.id.web_stress_buluo);
        assertEquals("http://www.breathe.example/mob/home/evaluate?from=app_music",
                shadowOf(webView).getLastLoadedUrl());
    }
}
