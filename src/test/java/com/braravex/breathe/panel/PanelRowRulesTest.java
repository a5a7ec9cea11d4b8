/*
 * Checks, through the breathing screen's bottom panel, when a music row counts as dimmed or shown,
 * and how its download bar and toasts behave. Every test calls openPanel before showPage, and
 * reads a row only once the list has scrolled that position into view. Two tests serve music from
 * a local HttpServer whose handlers block on a CountDownLatch. The test can then inspect rows
 * mid-download before releasing the rest of each body. The last test points new catalogue rows at
 * paths whose downloads fail, then takes the active network away.
 */
package com.braravex.breathe.panel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.braravex.breathe.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the panel's music rows rest on: dimming, download progress and failed downloads. */
public class PanelRowRulesTest extends PanelTestBase {

    @Test
    public void rowIsDimmedExactlyWhenItsFileIsMissing() throws Exception {
        // Files left on disk by an earlier session: 202 (page 1) and 402 (page 2).
        for (String name : new String[]{"breathe_202.wav", "breathe_402.wav"}) {
            // The audio folder may not exist yet. The new file is empty, and the assertions below
            // show that an empty file is enough for its row to count as downloaded.
            audio(name).getParentFile().mkdirs();
            new FileOutputStream(audio(name)).close();
        }
        openPanel();
        View first = showPage(0);
        // Gives the first row time to start a download of its own; the next assertion proves none
        // was saved, because another row's file already exists.
        host.runFor(1500);
        // One file exists, so the first row is not downloaded by itself.
        assertTrue(dimmed(row(first, 0)) && !audio("breathe_201.wav").exists());
        assertTrue(shown(row(first, 1)));
        View loops = showPage(1);
        // Page 1 holds breathe_401 to 404 in order, so only index 1 (breathe_402) has a file on
        // disk and is shown, while indexes 0, 2 and 3 stay dimmed.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1, shown(row(loops, i)));
            assertEquals(i != 1, dimmed(row(loops, i)));
        }
    }

    @Test
    public void downloadProgressMovesOnlyItsOwnRowAndTheFileIsCompleteWhenItEnds() throws Exception {
        // With half of 8192 bytes sent (4096), a.wav's bar should read 4096 / 8192 = 50 percent.
        final int size = 8192;
        final CountDownLatch release = new CountDownLatch(1);
        // Sends half of a.wav and nothing of b.wav until released.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so two handlers can block on the latch
        // at the same time.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            // Declares the full length up front, so the client has a total to measure progress
            // against while the body is held back.
            exchange.sendResponseHeaders(200, size);
            OutputStream out = exchange.getResponseBody();
            // a.wav gets its first half now, and b.wav gets nothing until release. This lets the
            // two rows show different progress values.
            int first = exchange.getRequestURI().getPath().endsWith("a.wav") ? size / 2 : 0;
            out.write(new byte[first]);
            out.flush();
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on to write the rest of the body.
                Thread.currentThread().interrupt();
            }
            out.write(new byte[size - first]);
            out.close();
        });
        slow.start();
        // Port 0 let the system choose a free port; the URL is built from the one actually bound.
        String base = "http://127.0.0.1:" + slow.getAddress().getPort() + "/";
        // Type "4" rows appear on page 1, after the four existing rows, so the new rows sit at
        // positions 4 and 5.
        host.server.addRow(musicRow("491", "4", "慢速甲", base + "slow_a.wav"));
        host.server.addRow(musicRow("492", "4", "慢速乙", base + "slow_b.wav"));
        try {
            openPanel();
            View loops = showPage(1);
            // Rows 4 and 5 are beyond the visible rows. Without scrolling, the list would have no
            // view holder for them.
            list(loops).scrollToPosition(5);
            host.runFor(300);
            touch(row(loops, 4));
            touch(row(loops, 5));
            runUntil(() -> bar(row(loops, 4)).getProgress() > 0, 5000);
            assertEquals(View.VISIBLE, bar(row(loops, 4)).getVisibility());
            // Shows that a.wav's progress does not move b.wav's bar, which is visible but still at
            // 0.
            assertEquals(50, bar(row(loops, 4)).getProgress());
            assertEquals(View.VISIBLE, bar(row(loops, 5)).getVisibility());
            assertEquals(0, bar(row(loops, 5)).getProgress());
            // Half downloaded: nothing at the row's path yet, so it stays dimmed.
            assertFalse(audio("slow_a.wav").exists());
            assertTrue(dimmed(row(loops, 4)));

            // Lets both handlers write their remaining bytes. Both rows must then turn shown, with
            // complete files.
            release.countDown();
            runUntil(() -> shown(row(loops, 4)) && shown(row(loops, 5)), 5000);
            assertEquals(size, audio("slow_a.wav").length());
            assertEquals(size, audio("slow_b.wav").length());
        } finally {
            // Also counts down when an assertion fails, so blocked handler threads end before
            // stop(0) closes the server at once. A second countDown has no effect.
            release.countDown();
            slow.stop(0);
        }
    }

    @Test
    public void firstRowDownloadsOnceWhileTheListRedraws() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        // Only requests for breathe_101 are counted. Other music files may be requested without
        // changing the count.
        final AtomicInteger requests = new AtomicInteger();
        // Holds every music file until released and counts the requests for breathe_101.
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        held.setExecutor(Executors.newCachedThreadPool());
        held.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("_101.wav")) {
                requests.incrementAndGet();
            }
            // Headers go out before the wait, so each request is accepted but its 4096-byte body
            // stays pending until release.
            exchange.sendResponseHeaders(200, 4096);
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseBody().write(new byte[4096]);
            exchange.close();
        });
        held.start();
        // Points every catalogue row at the held server, naming each file held_<id>.wav, so every
        // music download stalls.
        for (JSONObject music : host.server.catalogue) {
            music.put("musicurl", "http://127.0.0.1:" + held.getAddress().getPort() + "/held_" + music.getString("id") + ".wav");
        }
        try {
            openPanel();
            View page = showPage(0);
            // A tap stops breathing and the page lists type "1", whose first row downloads by
            // itself; a second tap starts breathing again and the list redraws meanwhile.
            View breathing = activity.findViewById(R.id.vp_breathe);
            for (int i = 0; i < 2; i++) {
                // With no movement, this drag is a tap at the centre of the breathing page's upper
                // quarter.
                drag(breathing.getWidth() / 2f, breathing.getHeight() / 4f, 0, 0);
                host.runFor(1500);
            }
            // The list redraws while breathe_101 is still pending, yet only one request is made.
            assertEquals(1, requests.get());
            release.countDown();
            runUntil(() -> shown(row(page, 0)), 5000);
            assertEquals(4096, audio("held_101.wav").length());
        } finally {
            release.countDown();
            held.stop(0);
        }
    }

    @Test
    public void failedDownloadOrNoNetworkLeavesTheRowDimmed() throws Exception {
        // Adds one row per music type "1", "4" and "30", each pointing at a URL under files/none/
        // that the test expects to fail.
        host.server.addRow(musicRow("1009", "1", "丢失的放松", "{base}files/none/breathe_1009.wav"));
        host.server.addRow(musicRow("409", "4", "丢失的雨", "{base}files/none/breathe_409.wav"));
        host.server.addRow(musicRow("3009", "30", "丢失的声音", "{base}files/none/breathe_3009.wav"));
        openPanel();
        // The first page lists the breathing type ("1") once its first row plays.
        View first = showPage(0);
        // The breathing type's list gets its rows only after its first row plays; five rows means
        // the added row 1009 is listed too.
        runUntil(() -> list(first).getAdapter().getItemCount() == 5, 5000);
        // On each music page a failed download hides the row's bar and says so.
        int[] missing = {4, 4, 3};
        for (int i = 0; i < 3; i++) {
            View page = showPage(i);
            list(page).scrollToPosition(missing[i]);
            host.runFor(1000);
            // Counted before the touch, so the check below proves the failure raised exactly one
            // new toast.
            int toasts = ShadowToast.shownToastCount();
            touch(row(page, missing[i]));
            host.runFor(1500);
            assertTrue(dimmed(row(page, missing[i])));
            assertEquals(View.GONE, bar(row(page, missing[i])).getVisibility());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        }
        // A failed download leaves no file at the row's path.
        assertFalse(audio("breathe_3009.wav").exists());

        View alarms = showPage(2);

        // With no active network, touching a row shows the network toast instead of starting a
        // download, and no file for breathe_3001 appears.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        touch(row(alarms, 0));
        host.runFor(1500);
        assertEquals("网络不可用,请检查网络状态", ShadowToast.getTextOfLatestToast());
        assertTrue(dimmed(row(alarms, 0)));
        assertFalse(audio("breathe_3001.wav").exists());
    }
}
