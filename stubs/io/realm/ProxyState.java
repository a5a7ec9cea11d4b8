/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.ProxyState: the Realm and row behind one proxy object.
 */
package io.realm;

import io.realm.internal.Row;

/**
 * The Realm and the row that a proxy reads and writes. Both are set right after the proxy is made.
 */
public final class ProxyState<E extends RealmModel> {

    private final Class<E> clazz;
    private final E model;
    private Realm realm;
    private Row row;

    public ProxyState(Class<E> clazz, E model) {
        this.clazz = clazz;
        this.model = model;
    }

    public Realm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(Realm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }
}
