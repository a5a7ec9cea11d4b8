package com.braravex.breathe.panel;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.R;
import com.braravex.breathe.config.AppConfig;


import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Opens the breathing screen's bottom panel as a user does, and reaches its pages and rows. */
abstract class PanelTestBase extends AppTestBase {

    protected Activity activity;

    /** Starts breathing, waits until the screen is prepared and touches the panel button. */
    protected ViewPager openPanel() throws Exception {
        activity = startBreathing();
        runUntil(() -> (Boolean) field(activity, "isPrepare"), 8000);
        touch(activity.findViewById(R.id.img_breathe_panel_button_icon));
        host.runFor(1000);
        return (ViewPager) activity.findViewById(R.id.pager_breathe_bottom);
    }

    /** Shows the panel page (0-based) and returns its root view. */
    protected View showPage(int position) {
        ((ViewPager) activity.findViewById(R.id.pager_breathe_bottom)).setCurrentItem(position, false);
        host.runFor(300);
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_breathe_bottom + ":" + position).getView();
    }

    protected RecyclerView list(View page) {
        View list = page.findViewById(R.id.rv_breathe_panel1);
        return (RecyclerView) (list != null ? list : page.findViewById(R.id.rv_breathe_panel2));
    }

    /** The row's view once the list has laid out its latest change, which it does on a frame. */
    protected View row(View page, int index) {
        RecyclerView list = list(page);
        for (int i = 0; i < 10 && list.findViewHolderForAdapterPosition(index) == null; i++) {
            host.runFor(20);
        }
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    protected static boolean dimmed(View row) {
        return row.findViewById(R.id.tv_breathe_panel).getAlpha() == 0.5f
                && row.findViewById(R.id.tv_breathe_panel_download).getVisibility() == View.VISIBLE;
    }

    protected static boolean shown(View row) {
        return row.findViewById(R.id.tv_breathe_panel).getAlpha() == 1f
                && row.findViewById(R.id.tv_breathe_panel_download).getVisibility() == View.GONE;
    }

    protected static ProgressBar bar(View row) {
        return (ProgressBar) row.findViewById(R.id.progress_breathe_panel_download);
    }

    /** The row shows the running play animation. */
    protected static boolean animating(View row) {
        View view = row.findViewById(R.id.tv_breathe_panel_play_anim);
        Drawable background = view.getBackground();
        return view.getVisibility() == View.VISIBLE && background instanceof AnimationDrawable
                && ((AnimationDrawable) background).isRunning();
    }

    protected static File audio(String name) {
        return new File(AppConfig.audioDir + "v1_" + name);
    }

    /** A catalogue row for the server stand-in. */
    protected static Map<String, Object> musicRow(String id, String type, String desc, String url) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("musictype", type);
        row.put("musicdesc", desc);
        row.put("resurl", "{base}files/icon_blue.png");
        row.put("musicurl", url);
        row.put("curver", "1");
        return row;
    }

    /** A finger down and up at the centre of the view. */
    protected void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        drag(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0, 0);
    }

    /** A drag on the activity's window, at window coordinates. */
    protected void drag(float x, float y, float dx, float dy) {
        drag(activity.getWindow().getDecorView(), x, y, dx, dy);
    }

    /**
     * Swipes the pager by half its width, to the next page or back, and lets it settle. The finger
     * starts clear of the volume page's sliders, which keep a drag that starts on them.
     */
    protected void swipe(ViewPager pager, boolean back) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float x = at[0] + pager.getWidth() * (back ? 1 / 12f : 11 / 12f);
        drag(x, at[1] + pager.getHeight() / 2f, (back ? 1 : -1) * pager.getWidth() / 2f, 0);
        host.runFor(800);
    }

    /** Pulls the page's list down to refresh it and runs until the refresh is over. */
    protected void pullToRefresh(View page) {
        int[] at = new int[2];
        page.getLocationInWindow(at);
        drag(at[0] + page.getWidth() / 2f, at[1] + 10, 0, 400);
        host.runFor(3000);
    }

    /** Runs the app until the condition holds, failing after ms. */
    protected void runUntil(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            assertTrue("condition not reached in " + ms + " ms", System.currentTimeMillis() < end);
            host.runFor(100);
        }
    }
}
