/*
 * Exercises the bottom panel's five-page music pager the way a user would. It opens the panel,
 * then downloads, plays, pauses and refreshes rows on the first three pages. It also checks what
 * stays referenced or listening after refreshes and after the screen closes. Rows come from
 * host.server's catalogue, which a test extends with musicRow before a pull to refresh, and
 * downloaded files are located through audio. Helpers such as showPage, row, touch, runUntil,
 * shown and animating drive and read the page views. BreathePlayService.instance and private
 * fields read by reflection show the outcome.
 */
package com.braravex.breathe.panel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravex.breathe.R;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.ui.fragment.BreathePagerFragment;
import com.braravex.breathe.ui.fragment.BreathePanel4PagerFragment;
import com.braravex.breathe.ui.fragment.BreathePanel5PagerFragment;
import com.braravex.breathe.ui.fragment.BreathePanelPagerFragment;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bottom panel and its three music pages, used as a user uses them. */
public class PanelMusicTest extends PanelTestBase {

    @Test
    public void panelOpensAndFirstPageDownloadsPlaysPausesAndRefreshes() throws Exception {
        // openPanel returns the panel's pager, and the indicator's first child holds one dot per
        // page.
        ViewPager pager = openPanel();
        View panel = activity.findViewById(R.id.layout_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(5, pager.getAdapter().getCount());
        ViewGroup indicator = (ViewGroup) activity.findViewById(R.id.indicator_breathe_panel);
        assertEquals(5, ((ViewGroup) indicator.getChildAt(0)).getChildCount());

        // Before any breathing type reaches the page it lists type "2"; with no file on disk the
        // first row downloads and plays by itself. Playing posts the current breathing type ("1")
        // with no page change, and the page then lists that type's rows.
        View page = showPage(0);
        // runUntil advances the clock until the condition holds or the limit passes; here the
        // first row's file has to arrive by download.
        runUntil(() -> audio("breathe_201.wav").isFile(), 5000);
        // The service's private playingFilePath shows which file the first player actually opened.
        assertEquals(audio("breathe_201.wav").getPath(), field(BreathePlayService.instance, "playingFilePath"));
        // Four rows once the page has switched to listing type "1".
        runUntil(() -> list(page).getAdapter().getItemCount() == 4, 3000);
        assertEquals("五分钟放松", ((TextView) row(page, 0).findViewById(R.id.tv_breathe_panel)).getText().toString());

        // The dimmed second row downloads, then plays on a second tap.
        assertTrue(dimmed(row(page, 1)));
        // The first tap on a dimmed row only downloads it, and playing waits for a second tap.
        touch(row(page, 1));
        runUntil(() -> shown(row(page, 1)), 5000);
        assertTrue(audio("breathe_102.wav").isFile());
        touch(row(page, 1));
        runUntil(() -> animating(row(page, 1)), 5000);
        // Starting row 1 leaves row 0 without its animation.
        assertFalse(animating(row(page, 0)));
        assertEquals(audio("breathe_102.wav").getPath(), field(BreathePlayService.instance, "playingFilePath"));
        assertTrue(BreathePlayService.instance.isPlay());

        // A tap on the playing row pauses it, another resumes it.
        touch(row(page, 1));
        host.runFor(800);
        assertFalse(BreathePlayService.instance.isPlay());
        assertFalse(animating(row(page, 1)));
        touch(row(page, 1));
        host.runFor(800);
        assertTrue(BreathePlayService.instance.isPlay());
        assertTrue(animating(row(page, 1)));

        // Pull to refresh fetches the current breathing type ("1") and rebuilds the list.
        host.server.addRow(musicRow("105", "1", "新增的放松", "{base}files/music/breathe_105.wav"));
        pullToRefresh(page);
        // Four rows plus the one added to the server, with the new row landing last.
        assertEquals(5, list(page).getAdapter().getItemCount());
        TextView added = (TextView) row(page, 4).findViewById(R.id.tv_breathe_panel);
        assertEquals("新增的放松", added.getText().toString());

        // Touched again, the panel slides shut.
        touch(activity.findViewById(R.id.img_breathe_panel_button_icon));
        host.runFor(1000);
        // 1000 ms covers the slide, after which the panel is GONE.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void loopAndAlarmPagesDownloadSelectPauseStopAndRefresh() throws Exception {
        openPanel();
        View loops = showPage(1);
        // The starting catalogue holds four loop rows and three alarm rows.
        assertEquals(4, list(loops).getAdapter().getItemCount());
        touch(row(loops, 0));
        runUntil(() -> shown(row(loops, 0)), 5000);
        touch(row(loops, 0));
        runUntil(() -> animating(row(loops, 0)), 3000);
        assertTrue(BreathePlayService.instance.isPlay2());
        touch(row(loops, 0));
        host.runFor(600);
        assertFalse(BreathePlayService.instance.isPlay2());
        assertFalse(animating(row(loops, 0)));
        touch(row(loops, 0));
        host.runFor(600);
        assertTrue(BreathePlayService.instance.isPlay2() && animating(row(loops, 0)));

        View alarms = showPage(2);
        assertEquals(3, list(alarms).getAdapter().getItemCount());
        touch(row(alarms, 1));
        runUntil(() -> shown(row(alarms, 1)), 5000);
        touch(row(alarms, 1));
        runUntil(() -> animating(row(alarms, 1)), 3000);
        assertTrue(BreathePlayService.instance.isPlay3());
        // Starting an alarm leaves the loop on its own player still playing.
        assertTrue(BreathePlayService.instance.isPlay2());

        // A tap on the breathing page stops all music: both players pause, no row animates.
        View breathing = activity.findViewById(R.id.vp_breathe);
        // A drag with no movement, at a quarter of the page's height, acts as a tap.
        drag(breathing.getWidth() / 2f, breathing.getHeight() / 4f, 0, 0);
        host.runFor(600);
        assertFalse(BreathePlayService.instance.isPlay2() || BreathePlayService.instance.isPlay3());
        assertFalse(animating(row(alarms, 1)));
        // Page 1 is shown again to check that its row stopped along with the rest.
        assertFalse(animating(row(showPage(1), 0)));

        // Pull to refresh fetches mtype 4 and 30 again and shows the new rows.
        host.server.addRow(musicRow("405", "4", "溪流", "{base}files/music/breathe_405.wav"));
        host.server.addRow(musicRow("3004", "30", "晨钟", "{base}files/music/breathe_3004.wav"));
        View loops2 = showPage(1);
        pullToRefresh(loops2);
        // Each page gains exactly one row of its own type: loops go from 4 to 5, and alarms from 3
        // to 4.
        assertEquals(5, list(loops2).getAdapter().getItemCount());
        View alarms2 = showPage(2);
        pullToRefresh(alarms2);
        assertEquals(4, list(alarms2).getAdapter().getItemCount());
        assertEquals("晨钟", ((TextView) row(alarms2, 3).findViewById(R.id.tv_breathe_panel)).getText().toString());
    }

    @Test
    public void aRefreshedListLetsItsOldAdapterGo() throws Exception {
        openPanel();
        List<WeakReference<Object>> old = new ArrayList<>();
        // For each page, its adapter is kept only weakly, and the refresh must swap in a new
        // adapter.
        for (int i = 0; i < 3; i++) {
            View page = showPage(i);
            host.runFor(1000);
            old.add(new WeakReference<>(list(page).getAdapter()));
            pullToRefresh(page);
            assertNotSame(old.get(i).get(), list(page).getAdapter());
        }
        // Nothing, the bus included, holds a list's adapter once the list has dropped it.
        for (int i = 0; i < 10 && (old.get(0).get() != null || old.get(1).get() != null || old.get(2).get() != null); i++) {
            System.gc();
            host.runFor(100);
        }
        for (WeakReference<Object> adapter : old) {
            // Each weak reference must be cleared; a strong reference held anywhere keeps the
            // adapter alive and fails here.
            assertNull(adapter.get());
        }
    }

    @Test
    public void aRefreshWhoseRowsCannotBeStoredLeavesTheNextRefreshWorking() throws Exception {
        openPanel();
        // Loops (type "4"), alarms ("30"), then the first page, which lists type "1" by then.
        String[] types = {"4", "30", "1"};
        // Page indexes matching the types: loops at 1, alarms at 2, and the first page at 0.
        int[] pages = {1, 2, 0};
        for (int i = 0; i < 3; i++) {
            // A row without its id cannot be stored, so the whole write fails.
            Map<String, Object> row = musicRow("90" + i, types[i], "新增" + i, "{base}files/music/breathe_90" + i + ".wav");
            row.remove("id");
            host.server.addRow(row);
            View page = showPage(pages[i]);
            int count = list(page).getAdapter().getItemCount();
            pullToRefresh(page);
            // The failed write leaves the list at its old count.
            assertEquals(count, list(page).getAdapter().getItemCount());
            row.put("id", "90" + i);
            // Replaces the last catalogue entry, which is the row just added, with its complete
            // copy.
            host.server.catalogue.set(host.server.catalogue.size() - 1, new JSONObject(row));
            pullToRefresh(page);
            // The next refresh succeeds, so the failed write left nothing behind that blocks later
            // writes.
            assertEquals(count + 1, list(page).getAdapter().getItemCount());
        }
    }

    @Test
    public void pagesStopListeningAndCloseTheirRealmWhenTheScreenCloses() throws Exception {
        openPanel();
        // The fragments are copied before the destroy, while the fragment manager still lists all
        // eight.
        List<Fragment> pages = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        assertEquals(8, pages.size());
        for (ActivityController<?> controller : host.activities) {
            if (controller.get() == activity) {
                // Only the controller of this screen is taken through pause, stop and destroy.
                controller.pause().stop().destroy();
            }
        }
        BreatheType type = new BreatheType();
        type.setMtype("3");
        // A type and a stop-all string are posted after the destroy, and none of the fragments may
        // react to them.
        RxBus.getDefault().post(type);
        RxBus.getDefault().post("stopAllBreatheMusic");
        host.runFor(600);
        for (Fragment page : pages) {
            if (page instanceof BreathePagerFragment) {
                // BreathePagerFragment must not have stored the new type as latestType.
                assertNotSame(type, field(page, "latestType"));
            } else if (page instanceof BreathePanel5PagerFragment) {
                // BreathePanel5PagerFragment must have collected no event params from the posts.
                assertTrue(((Map<?, ?>) field(page, "eventParams")).isEmpty());
            } else if (!(page instanceof BreathePanel4PagerFragment)) {
                assertTrue((Boolean) field(field(page, "realm"), "closed"));
                // For BreathePanelPagerFragment, musicType must not have become "3".
                assertTrue(!(page instanceof BreathePanelPagerFragment) || !"3".equals(field(page, "musicType")));
            }
        }
    }
}
