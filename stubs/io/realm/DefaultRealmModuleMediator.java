/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces the generated io.realm.DefaultRealmModuleMediator: hands each model class to its
 * committed proxy.
 */
package io.realm;

import com.braravex.breathe.model.txtConverter.BreatheMusic;

import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The model classes stored in Realm and the proxy static methods that do their table work.
 * BreatheMusic is the one class with a proxy.
 */
final class DefaultRealmModuleMediator {

    private static final List<Class<? extends RealmModel>> MODEL_CLASSES =
            Collections.<Class<? extends RealmModel>>singletonList(BreatheMusic.class);

    private DefaultRealmModuleMediator() {
    }

    static List<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    static String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);
        return BreatheMusicRealmProxy.getTableName();
    }

    static Table initTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        checkClass(clazz);
        return BreatheMusicRealmProxy.initTable(sharedRealm);
    }

    static ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        checkClass(clazz);
        return BreatheMusicRealmProxy.validateTable(sharedRealm);
    }

    static <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        checkClass(clazz);
        return clazz.cast(new BreatheMusicRealmProxy(columnInfo));
    }

    static <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException {
        checkClass(clazz);
        return clazz.cast(BreatheMusicRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    }

    private static void checkClass(Class<? extends RealmModel> clazz) {
        if (!MODEL_CLASSES.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
    }
}
