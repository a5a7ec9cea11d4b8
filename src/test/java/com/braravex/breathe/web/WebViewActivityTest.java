/*
 * Exercises WebViewActivity and its ProgressWebView under Robolectric: title and scroll, back
 * navigation, image saving, award parameters, downloads, the file chooser and sharing. Each test
 * opens the screen, through open or an advert click, and attach stores the activity, view and
 * shadow in fields the helpers read. Page events are faked by pushing history entries, calling the
 * chrome client, and invoking the JavaScript bridges by reflection. Intents sent outside the app
 * are read from host.outside.
 */
package com.braravex.breathe.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.R;
import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.ui.activity.WebViewActivity;
import com.braravex.breathe.ui.activity.breathe.BreatheActivity;
import com.braravex.breathe.view.ProgressWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestBase {

    /**
     * Set by attach; null until a test opens the screen.
     */
    private WebViewActivity web;
    private ProgressWebView webView;
    /**
     * Robolectric's shadow of webView, used to fake history and hit tests and to reach bridges and
     * listeners.
     */
    private ShadowWebView page;

    @Test
    public void pageShowsItsTitleGoesBackAndCloses() {
        startBreathing();
        // Clicking the advert dialog's image opens its page in WebViewActivity.
        Dialog advert = waitForDialog();
        advert.findViewById(R.id.img_dialog_content).performClick();
        host.runFor(300);
        attach((WebViewActivity) host.current());
        String first = host.server.getBaseUrl() + "files/ad.html";
        assertEquals(first, page.getLastLoadedUrl());

        // The page loads and reports its title; a link on it opens a second page.
        page.pushEntryToHistory(first);
        page.getWebChromeClient().onReceivedTitle(webView, "呼吸练习活动");
        TextView title = (TextView) web.findViewById(R.id.tv_title_title);
        assertEquals("呼吸练习活动", title.getText().toString());
        page.pushEntryToHistory(first + "#more");
        webView.scrollTo(0, 400);
        assertEquals(400, webView.getScrollY());
        // A tap on the title returns the page to the top, from 400 to 0.
        tap(title);
        assertEquals(0, webView.getScrollY());

        // With two entries, back goes to first and leaves the screen open with its close button
        // shown.
        tap(web.findViewById(R.id.tv_title_back));
        assertEquals(first, webView.getUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_title_close).getVisibility());
        assertFalse(web.isFinishing());
        // Close finishes the screen, so the breathing screen is the top unfinished activity again.
        web.findViewById(R.id.tv_title_close).performClick();
        host.runFor(100);
        assertTrue(host.current() instanceof BreatheActivity);
    }

    @Test
    public void backKeyGoesBackWhileItCanThenBackViewCloses() {
        open("http://127.0.0.1/page1.html");
        page.pushEntryToHistory("http://127.0.0.1/page1.html");
        page.pushEntryToHistory("http://127.0.0.1/page2.html");
        // The back key steps back through history instead of finishing.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("http://127.0.0.1/page1.html", webView.getUrl());
        assertFalse(web.isFinishing());
        // One entry is left, so the title's back button finishes the screen.
        web.findViewById(R.id.tv_title_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void savesAnImageFromThePageOrItsMenuAndToastsAFailure() throws Exception {
        open("http://127.0.0.1/page.html");
        String image = host.server.getBaseUrl() + "files/ad_image.png";
        // The file takes the URL's last path segment as its name, in the pictures folder.
        File saved = new File(AppConfig.picturesDir, "ad_image.png");
        byte[] served = Files.readAllBytes(new File("stubs/server/files/ad_image.png").toPath());

        callJs("xinchao_app", "savePic", String.class, image);
        assertEquals("图片已保存至:" + saved.getPath(), waitForToast());
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));

        // Long press on an image: the menu's "保存图片".
        saved.delete();
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        // The hit test result makes the context menu treat the long press as on an image with that
        // URL.
        web.openContextMenu(webView);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存图片", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        assertEquals("图片已保存至:" + saved.getPath(), waitForToast());
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));

        // The stub server has no such file, so the save fails with the failure toast and leaves no
        // file.
        callJs("xinchao_app", "savePic", String.class, host.server.getBaseUrl() + "files/missing.png");
        assertEquals("保存失败", waitForToast());
        assertFalse(new File(AppConfig.picturesDir, "missing.png").exists());
    }

    @Test
    public void awardPagesAndDownloadsCarryTheAwardParameters() {
        // awarder_mac in award carries this ANDROID_ID, and awarder_secure must come out as the
        // fixed value there too.
        Settings.Secure.putString(host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e0b7d4c21");
        String award = "&awarder_mac=5f3c9a1e0b7d4c21&awarder_secure=66591f5a7de4ee0d7a3d80c04510d218&apk_source=";
        open("http://127.0.0.1/rotate-award/index.html");
        // A URL with no query gets "?" then the parameters; one with a query gets them appended,
        // since award starts with "&".
        assertEquals("http://127.0.0.1/rotate-award/index.html?" + award, page.getLastLoadedUrl());
        open("http://127.0.0.1/rotate-award/index.html?from=app");
        assertEquals("http://127.0.0.1/rotate-award/index.html?from=app" + award, page.getLastLoadedUrl());

        // A download link goes to a viewer outside the app; the device ids never go in clear text.
        page.getDownloadListener().onDownloadStart("http://127.0.0.1/files/breathe.apk", "", "",
                "application/vnd.android.package-archive", 1024);
        host.runFor(100);
        // Over http the link goes out unchanged, with no award parameters.
        assertEquals("http://127.0.0.1/files/breathe.apk", host.outside.get(0).getDataString());
        page.getDownloadListener().onDownloadStart("https://127.0.0.1/files/breathe.apk", "", "",
                "application/vnd.android.package-archive", 1024);
        host.runFor(100);
        Intent viewer = host.outside.get(1);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // Over https the link gets "?" plus the same award parameters.
        assertEquals("https://127.0.0.1/files/breathe.apk?" + award, viewer.getDataString());
    }

    @Test
    public void fileChooserResultReachesThePage() {
        open("http://127.0.0.1/upload.html");
        WebChromeClient chrome = page.getWebChromeClient();
        // Keeps each value the page's callback receives, in order, nulls included.
        final List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        };
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A picked image comes back as the result's data and reaches the page as a one-element
        // array.
        shadowOf(web).receiveResult(showChooser(chrome, callback), Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));

        // The camera answers with no data: its photo file.
        Intent chooser = showChooser(chrome, callback);
        // Opening the chooser sets the camera photo path to a file in the cache folder.
        Uri photo = Uri.parse(webView.getmCameraPhotoPath());
        assertEquals(new File(AppConfig.cacheDir).getPath(), new File(photo.getPath()).getParent());
        // RESULT_OK with no data counts as a camera answer, so the page gets the photo path.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, answers.get(1));

        shadowOf(web).receiveResult(showChooser(chrome, callback), Activity.RESULT_CANCELED, null);
        // A cancel still calls back, with null, one call per chooser, three in all.
        assertNull(answers.get(2));
        assertEquals(3, answers.size());
    }

    @Test
    public void shareOpensTheChooserWithTheTitleAndLink() throws Exception {
        String link = "http://127.0.0.1/share.html";
        open(link);
        page.pushEntryToHistory(link);
        web.findViewById(R.id.tv_webview_share).performClick();
        // Share first asks the page, through a javascript: URL calling local_obj.checkShareInfo,
        // whether it has share info of its own.
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:window.local_obj.checkShareInfo("));
        page.pushEntryToHistory(link); // a WebView keeps the page's URL across a javascript: load

        // No title yet and no share info: nothing to share.
        callJs("local_obj", "checkShareInfo", boolean.class, false);
        host.runFor(300);
        assertTrue(host.outside.isEmpty());

        page.getWebChromeClient().onReceivedTitle(webView, "分享页");
        callJs("local_obj", "checkShareInfo", boolean.class, false);
        host.runFor(300);
        Intent chooser = host.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent: subject is the title, text is the title, a space and
        // the link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("分享页", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("分享页 " + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the web page screen on url, as a link from elsewhere would. */
    private void open(String url) {
        // NEW_TASK is needed because the application context, not an activity, starts the screen.
        host.app().startActivity(new Intent(host.app(), WebViewActivity.class).putExtra("webViewUrl", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.runFor(50);
        attach((WebViewActivity) host.current());
    }

    private void attach(WebViewActivity activity) {
        web = activity;
        webView = (ProgressWebView) web.findViewById(R.id.web_stress_buluo);
        page = shadowOf(webView);
    }

    /** Calls a method of a JavaScript interface the way the page's script does. */
    private void callJs(String name, String method, Class<?> type, Object arg) throws Exception {
        // Looks up the object the page registered under name and its one-argument method;
        // setAccessible allows a non-public class to be invoked.
        Object bridge = page.getJavascriptInterface(name);
        Method m = bridge.getClass().getMethod(method, type);
        m.setAccessible(true);
        m.invoke(bridge, arg);
    }

    /** The text of the next toast, waited for up to 5 s. */
    private String waitForToast() {
        int shown = ShadowToast.shownToastCount();
        // Waits on the toast count, not the text, so a repeated message still counts; 50 steps of
        // 100 ms.
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == shown; i++) {
            host.runFor(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap; the next one comes in a later frame, as a finger's would. */
    private void tap(View view) {
        view.performClick();
        // runFor(0) still runs one step, since its loop body runs before the time check, so posted
        // work and a frame happen.
        host.runFor(0);
    }

    private Intent showChooser(WebChromeClient chrome, ValueCallback<Uri[]> callback) {
        // true means the activity has taken the callback and will answer it.
        assertTrue(chrome.onShowFileChooser(webView, callback, null));
        host.runFor(50);
        // Removed so the next chooser is again the last entry in host.outside.
        Intent chooser = host.outside.remove(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    private Dialog waitForDialog() {
        // Polls up to 100 steps of 100 ms, about 10 s, until a dialog exists and is showing.
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            host.runFor(100);
        }
        return ShadowDialog.getLatestDialog();
    }
}
