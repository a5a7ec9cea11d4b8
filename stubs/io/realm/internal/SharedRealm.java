/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.internal.SharedRealm: the tables of one Realm path, kept in memory.
 */
package io.realm.internal;

import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data of one Realm path. There is one per path for the life of the process, so every Realm
 * instance of a configuration sees the same tables. A write transaction holds the write lock.
 */
public final class SharedRealm {

    private static final Map<String, SharedRealm> INSTANCES = new HashMap<String, SharedRealm>();

    private final String path;
    private final Map<String, Table> tables = new HashMap<String, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();

    private SharedRealm(String path) {
        this.path = path;
    }

    public static synchronized SharedRealm getInstance(RealmConfiguration configuration) {
        SharedRealm sharedRealm = INSTANCES.get(configuration.getPath());
        if (sharedRealm == null) {
            sharedRealm = new SharedRealm(configuration.getPath());
            INSTANCES.put(configuration.getPath(), sharedRealm);
        }
        return sharedRealm;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The named table; a missing one is created empty.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    /**
     * Drops every table, as deleting the Realm file would.
     */
    public void removeAllTables() {
        tables.clear();
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        writeLock.lock();
        for (Table table : tables.values()) {
            table.saveRows();
        }
    }

    public void commitTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        writeLock.unlock();
    }

    /**
     * Puts every table back as it was at beginTransaction and ends the transaction.
     */
    public void cancelTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        for (Table table : tables.values()) {
            table.restoreRows();
        }
        writeLock.unlock();
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }
}
