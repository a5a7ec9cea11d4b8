/*
 * Tests the advert dialog that a BreatheActivity start may show, driven by the host server's
 * advert map (frequency, imageurl, linkurl). Each test waits for ShadowDialog's latest dialog to
 * show. One test checks the rounded image and the tap into WebViewActivity. One walks the
 * frequency rule across stored AdLastOpen times. One checks a market link with and without a store
 * app. expectAdvert acts out a new start by finishing the current activity and opening
 * BreatheActivity again.
 */
package com.braravex.breathe.advert;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.R;
import com.braravex.breathe.base.BaseApplication;
import com.braravex.breathe.ui.activity.WebViewActivity;
import com.braravex.breathe.ui.activity.breathe.BreatheActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics, so the advert's bitmap holds real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvertTest extends AppTestBase {

    /**
     * A long, so products such as 1000 * HOUR do not overflow int: 3,600,000,000 is above
     * Integer.MAX_VALUE.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void advertShowsAndTapOpensItsLink() {
        startBreathing();
        Dialog dialog = waitForAdvert();
        assertTrue(dialog.isShowing());
        // Shown once the image has loaded, with its corners cut round.
        ImageView image = (ImageView) dialog.findViewById(R.id.img_dialog_content);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Alpha is the top byte of a pixel. It is 0 at the corner, cut away by the rounding, and
        // 0xFF at the centre, where the picture itself is opaque.
        assertEquals(0, bitmap.getPixel(0, 0) >>> 24);
        assertEquals(0xFF, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) >>> 24);

        // The click dismisses the dialog and starts the web screen; the 300 ms run lets that start
        // finish before host.current() is read.
        image.performClick();
        assertFalse(dialog.isShowing());
        host.runFor(300);
        Activity web = host.current();
        assertTrue(web instanceof WebViewActivity);
        assertEquals(host.server.getBaseUrl() + "files/ad.html", web.getIntent().getStringExtra("webViewUrl"));
    }

    @Test
    public void frequencyDecidesWhetherAStartShowsTheAdvert() {
        // Set before the first start, so the first showing happens under frequency 2.
        host.server.advert.put("frequency", "2");
        startBreathing();
        assertNotNull(waitForAdvert()); // never shown before
        // The start that showed it noted the time: not again the same day.
        expectAdvert(false, "2", null);
        // Each pair of cases brackets the expected wait from both sides: 24 h for frequency 2, 72
        // h (71 vs 73) for 3 and 168 h (167 vs 169) for 4, that is (frequency - 1) × 24 hours.
        expectAdvert(true, "2", 25 * HOUR);
        expectAdvert(false, "3", 71 * HOUR);
        expectAdvert(true, "3", 73 * HOUR);
        expectAdvert(false, "4", 167 * HOUR);
        expectAdvert(true, "4", 169 * HOUR);
        // Frequency 0 never shows, even 1000 hours after the last showing.
        expectAdvert(false, "0", 1000 * HOUR);
        // Frequency 1 shows on every start, even right after the previous showing.
        expectAdvert(true, "1", null);
        // No image, no dialog.
        host.server.advert.put("imageurl", host.server.getBaseUrl() + "files/missing.png");
        expectAdvert(false, "1", null);
    }

    @Test
    public void marketLinkGoesToAStoreAppOrToasts() {
        String link = "market://details?id=com.braravex.breathe";
        host.server.advert.put("linkurl", link);
        startBreathing();
        Dialog dialog = waitForAdvert();
        dialog.findViewById(R.id.img_dialog_close).performClick();
        assertFalse(dialog.isShowing());

        // No store app: a toast, nothing opened.
        expectAdvert(true, "1", null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_dialog_content).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("\u60a8\u7684\u7cfb\u7edf\u4e2d\u6ca1\u6709\u5b89\u88c5\u5e94\u7528\u5e02\u573a",
                ShadowToast.getTextOfLatestToast());
        host.runFor(200);
        // host.outside holds no intent, so the link was not opened.
        assertTrue(host.outside.isEmpty());

        // A store app that handles market links gets it.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.DetailsActivity");
        ShadowPackageManager packages = shadowOf(host.app().getPackageManager());
        // The store activity gets an ACTION_VIEW filter in the DEFAULT category for the market
        // scheme, so resolving the link now finds it.
        packages.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        packages.addIntentFilterForActivity(store, filter);
        expectAdvert(true, "1", null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_dialog_content).performClick();
        assertFalse(dialog.isShowing());
        host.runFor(200);
        assertEquals(1, host.outside.size());
        assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
        assertEquals(link, host.outside.get(0).getDataString());
        // The link went to the store app, not into the in-app web view.
        assertFalse(host.current() instanceof WebViewActivity);
    }

    /** Waits until an advert dialog shows; null when none shows within 10 s. */
    private Dialog waitForAdvert() {
        return waitForAdvert(10000);
    }

    private Dialog waitForAdvert(long ms) {
        // Polls in 100 ms host steps, at most 100 checks for 10000 ms. A dismissed dialog counts
        // as none.
        for (long waited = 0; waited < ms; waited += 100) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            host.runFor(100);
        }
        return null;
    }

    /**
     * Leaves the breathing screen and opens it again, as a new start, with the advert's frequency
     * and (unless null) AdLastOpen set that long ago; checks whether the start shows a new dialog
     * (waiting 10 s for one that should show, 2 s for one that should not).
     */
    private void expectAdvert(boolean shown, String frequency, Long shownAgo) {
        host.server.advert.put("frequency", frequency);
        if (shownAgo != null) {
            BaseApplication.getInstance().saveSharePreferenceLong("AdLastOpen", System.currentTimeMillis() - shownAgo);
        }
        // The previous dialog is dismissed and kept, so the dialog != last test below cannot
        // mistake it for a new showing.
        Dialog last = ShadowDialog.getLatestDialog();
        if (last != null) {
            last.dismiss();
        }
        // With FLAG_ACTIVITY_NEW_TASK the application context can start the activity. Finishing
        // first makes BreatheActivity run its start-up path afresh.
        host.current().finish();
        host.app().startActivity(new Intent(host.app(), BreatheActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.runFor(100);
        // The shorter 2 s wait keeps the negative cases quick; a dialog that came later than that
        // would go unseen.
        Dialog dialog = waitForAdvert(shown ? 10000 : 2000);
        assertEquals("frequency " + frequency + ", shown " + shownAgo + " ms ago", shown, dialog != null && dialog != last);
    }
}
