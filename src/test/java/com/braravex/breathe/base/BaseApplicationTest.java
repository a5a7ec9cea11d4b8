/*
 * Tests three parts of BaseApplication: its preference and cache helpers, its list of open
 * activities, and what onCreate restores and creates. Two empty BaseActivity subclasses serve as
 * screens.
 */
package com.braravex.breathe.base;

import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.model.result.Member;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class BaseApplicationTest extends AppTestBase {

    /**
     * The hooks are empty, so the screen is created with no setup work; ScreenB subclasses it only
     * to be a distinct class.
     */
    public static class ScreenA extends BaseActivity {
        @Override
        protected void initView() {
        }

        @Override
        protected void setListener() {
        }
    }

    public static class ScreenB extends ScreenA {
    }

    @Test
    public void preferencesAndCache() {
        BaseApplication app = BaseApplication.getInstance();
        // The asserts below show that an empty string is not stored as a preference and a null
        // value is not kept in the cache.
        app.saveSharePreference("name", "");
        app.saveSharePreference("flag", true);
        app.saveSharePreferenceLong("AdLastOpen", 1500000000000L);
        app.saveCache("empty", null);
        assertFalse(app.sp.contains("name"));
        assertTrue(app.sp.getBoolean("flag", false));
        assertEquals(1500000000000L, app.sp.getLong("AdLastOpen", 0));
        assertFalse(app.cache.containsKey("empty"));

        // Saving and then removing must clear both the preferences and the in-memory cache.
        app.saveSharePreferenceAndCache("member", new Member());
        app.removeSharePreferenceAndCache("member");
        assertFalse(app.sp.contains("member"));
        assertFalse(app.cache.containsKey("member"));
    }

    @Test
    public void keepsOneOpenActivityPerClass() {
        ScreenA first = Robolectric.buildActivity(ScreenA.class).create().get();
        ScreenA second = Robolectric.buildActivity(ScreenA.class).create().get();
        ScreenB other = Robolectric.buildActivity(ScreenB.class).create().get();

        // Removing by ScreenB finishes only that screen, not the ScreenA instances.
        BaseApplication.destroyActivityByActivityName(other);
        assertTrue(other.isFinishing());
        assertFalse(second.isFinishing());

        // Only the second ScreenA ends up finishing; the first stays open.
        BaseApplication.destroyActivitys();
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void nextStartRestoresMemberAndMakesFolders() {
        BaseApplication app = (BaseApplication) host.app();
        Member member = new Member();
        member.setToken("t-123");
        app.saveSharePreferenceAndCache("member", member);
        // Deletes the parent folder of audioDir with everything in it, so the directory checks
        // below prove that onCreate makes them again.
        File appDir = new File(AppConfig.audioDir).getParentFile();
        deleteContents(appDir);
        appDir.delete();

        // The next start: onCreate again, which makes a new cache and reads the preferences.
        app.onCreate();
        Member restored = (Member) app.cache.get("member");
        // A different object with the same token shows that the member was rebuilt from the
        // preferences, not kept from the old cache.
        assertNotSame(member, restored);
        assertEquals("t-123", restored.getToken());
        // The restored token is also cached under its own key.
        assertEquals("t-123", app.cache.get("token"));
        for (String dir : new String[]{AppConfig.audioDir, AppConfig.deepBreatheDir, AppConfig.apkDir, AppConfig.cacheDir}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
    }
}
