/*
 * Checks the small helpers under Robolectric: URL to file name, path existence, mipmap lookup,
 * emptiness checks, connectivity and the log tag chosen by loge.
 */
package com.braravex.breathe.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmallUtilsTest extends AppTestBase {

    @Test
    public void namesPathsAndEmptiness() {
        assertEquals("breathe_101.wav", CommonUtils.url2FileName("http://127.0.0.1/files/music/breathe_101.wav"));
        // A string with no slash comes back whole.
        assertEquals("plain.wav", CommonUtils.url2FileName("plain.wav"));
        assertFalse(PathUtils.pathIsExist(null));
        assertFalse(PathUtils.pathIsExist(""));
        assertFalse(PathUtils.pathIsExist(AppConfig.audioDir + "missing.wav"));
        // Only a null, empty or missing path reads false; the audio folder exists when the test
        // starts.
        assertTrue(PathUtils.pathIsExist(AppConfig.audioDir));
        // An unknown mipmap name gives id 0 rather than throwing.
        assertEquals(0, ResourceUtils.getMipMapId(host.app(), "missing_icon"));
        assertFalse(StringUtils.isHave(null, "rotate-award"));
        assertTrue(StringUtils.isEmpty("") && CollectionUtils.isEmpty(null));
    }

    @Test
    public void networkStateAndLogTags() {
        ConnectivityManager manager = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(NetworkUtils.isConnected(host.app()));
        // With no active network the check turns false; Robolectric's default reports one
        // connected.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isConnected(host.app()));

        // Given an object, loge tags with its simple class name; given a string, that string is
        // the tag.
        LogUtils.loge(this, "from an object");
        LogUtils.loge("Tag", "from a name");
        assertEquals("from an object", ShadowLog.getLogsForTag("SmallUtilsTest").get(0).msg);
        assertEquals("from a name", ShadowLog.getLogsForTag("Tag").get(0).msg);
    }
}
