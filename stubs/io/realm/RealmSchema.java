/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.RealmSchema: the tables and column indexes of the model classes.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * The model classes of one Realm instance: their tables and the column indexes that their
 * proxies' validateTable resolved.
 */
class RealmSchema {

    private final Realm realm;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    /**
     * Makes each missing table with the proxy's initTable, then checks it with validateTable.
     */
    void init() {
        for (Class<? extends RealmModel> clazz : DefaultRealmModuleMediator.getModelClasses()) {
            DefaultRealmModuleMediator.initTable(clazz, realm.sharedRealm);
            columnInfos.put(clazz, DefaultRealmModuleMediator.validateTable(clazz, realm.sharedRealm));
        }
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return realm.sharedRealm.getTable(DefaultRealmModuleMediator.getTableName(clazz));
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }
}
