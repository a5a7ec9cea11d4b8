package com.braravex.breathe.sync;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braravex.breathe.AppTestBase;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.ui.activity.breathe.BreatheActivity;
import com.braravex.breathe.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.realm.BreatheMusicRealmProxy;
import io.realm.BreatheMusicRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules under the splash's catalogue sync: the proxy's upsert and the splash's two other branches. */
public class CatalogueSyncTest extends AppTestBase {

    @Test
    public void upsertKeepsOneRowPerIdAndRefusesNullUpdatedAt() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        JSONObject row = host.server.catalogue.get(0);
        // changed keeps row's id, so the two rows in the array compete for one stored object.
        JSONObject changed = (JSONObject) row.clone();
        changed.put("musicdesc", "新的名字");
        changed.put("updated_at", 1600000000);
        // As the splash stores the server's data: one transaction, the rows as a JSON array.
        realm.beginTransaction();
        // Both rows share one id in one array, so the later row overwrites the earlier one rather
        // than adding a second.
        realm.createOrUpdateAllFromJson(BreatheMusic.class, JSON.toJSONString(Arrays.asList(row, changed)));
        realm.commitTransaction();

        RealmResults<BreatheMusic> stored = realm.where(BreatheMusic.class).equalTo("id", row.getString("id")).findAll();
        // The whole table, not just this id, holds a single object after the upsert.
        assertEquals(1, realm.where(BreatheMusic.class).findAll().size());
        assertEquals(1, stored.size());
        // Every field comes back from its own column, with the later row's values.
        for (String field : BreatheMusicRealmProxy.getFieldNames()) {
            // Calls each field's generated accessor, realmGet$ plus the field name, by reflection.
            // The value is compared as text, so numeric columns such as updated_at match the JSON
            // value.
            Object value = BreatheMusicRealmProxyInterface.class.getMethod("realmGet$" + field).invoke(stored.get(0));
            assertEquals(field, changed.getString(field), String.valueOf(value));
        }

        realm.beginTransaction();
        try {
            // Only updated_at is given, and it is null. The update must throw
            // IllegalArgumentException.
            realm.createOrUpdateAllFromJson(BreatheMusic.class, "[{\"id\":\"" + row.getString("id") + "\",\"updated_at\":null}]");
            fail("a null updated_at was stored");
        } catch (IllegalArgumentException expected) {
            // refused
        } finally {
            // Commits in finally, so the transaction is closed whether or not the call throws.
            realm.commitTransaction();
        }
        // Keys absent from the JSON leave the stored values.
        assertEquals(1600000000, stored.get(0).getUpdated_at());
        assertEquals("新的名字", stored.get(0).getMusicdesc());
    }

    @Test
    public void storedCatalogueOpensBreathingAfterThreeSecondsWithoutNetwork() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Stores the full catalogue first, so the splash finds data already in Realm.
        realm.createOrUpdateAllFromJson(BreatheMusic.class, JSON.toJSONString(host.server.catalogue));
        realm.commitTransaction();
        // A request now would fail and close the splash with a toast.
        host.server.stop();

        Activity splash = host.launch();
        // After 2000 ms, the splash is still on screen and no service has started.
        host.runFor(2000);
        assertSame(splash, host.current());
        assertTrue(host.services.isEmpty());
        // Together with the previous 2000 ms, this makes 3800 ms in all, past the three-second
        // wait, so breathing and its service have started.
        host.runFor(1800);
        assertTrue(host.current() instanceof BreatheActivity);
        assertTrue(host.services.get(0) instanceof BreathePlayService);
        assertTrue(splash.isFinishing());
        // No toast appears, so the stopped server was never reported as a failure.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backDuringTheWaitOpensNothing() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createOrUpdateAllFromJson(BreatheMusic.class, JSON.toJSONString(host.server.catalogue));
        realm.commitTransaction();

        // Back is pressed straight after launch, before the three-second wait ends.
        host.launch().onBackPressed();
        host.runFor(3800);
        assertNull(host.current());
        // The splash is the only activity ever created, so the wait opened no breathing screen.
        assertEquals(1, host.activities.size());
        assertTrue(host.services.isEmpty());
    }

    @Test
    public void catalogueThatCannotBeStoredToastsClosesAndStoresNothing() {
        // A row without its key cannot be stored.
        JSONObject row = (JSONObject) host.server.catalogue.get(0).clone();
        row.remove("id");
        // The row is added after the valid rows, so a failure on it still meets the rows stored
        // before it.
        host.server.catalogue.add(row);

        host.launch();
        host.runFor(1500);
        assertEquals("网络不可用,数据初始化失败", ShadowToast.getTextOfLatestToast());
        assertNull(host.current());
        assertTrue(host.services.isEmpty());
        Realm realm = Realm.getDefaultInstance();
        // None of the valid rows remain either; the failed write stored nothing.
        assertEquals(0, realm.where(BreatheMusic.class).findAll().size());
        // The failed write left no transaction open.
        realm.beginTransaction();
        realm.commitTransaction();
    }

    @Test
    public void failedSyncToastsAndClosesWithoutStoring() {
        // The stand-in answers 404 under this path, so the request gives a status other than 1.
        System.setProperty("breathe.server", host.server.getBaseUrl() + "missing/");

        assertTrue(host.launch() instanceof SplashActivity);
        host.runFor(1500);
        assertEquals("网络不可用,数据初始化失败", ShadowToast.getTextOfLatestToast());
        assertNull(host.current());
        // Only the splash was created, and the failed sync closed it.
        assertEquals(1, host.activities.size());
        assertTrue(host.services.isEmpty());
        assertEquals(0, Realm.getDefaultInstance().where(BreatheMusic.class).findAll().size());
    }
}
