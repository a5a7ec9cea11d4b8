/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.Realm with the members that the app and BreatheMusicRealmProxy call.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * A handle on the data of one configuration. Every instance of a configuration works on the same
 * in-memory tables (its SharedRealm), which live as long as the process. An instance may be used
 * only on the thread that opened it and only until its last close.
 */
public class Realm {

    private static RealmConfiguration defaultConfiguration;
    /**
     * The open instance of each path on each thread: a thread gets the same instance each time it
     * asks, and only its last close closes it.
     */
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    final long threadId;
    final SharedRealm sharedRealm;
    final RealmSchema schema;
    private boolean closed = false;
    private int referenceCount = 0;

    private Realm(RealmConfiguration configuration) {
        this.threadId = Thread.currentThread().getId();
        this.sharedRealm = SharedRealm.getInstance(configuration);
        this.schema = new RealmSchema(this);
        // The model tables are made when missing and checked on every open.
        synchronized (sharedRealm) {
            try {
                schema.init();
            } catch (RealmMigrationNeededException e) {
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw e;
                }
                sharedRealm.removeAllTables();
                schema.init();
            }
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() before Realm.getDefaultInstance().");
        }
        Realm realm = THREAD_INSTANCES.get().get(defaultConfiguration.getPath());
        if (realm == null) {
            realm = new Realm(defaultConfiguration);
            THREAD_INSTANCES.get().put(defaultConfiguration.getPath(), realm);
        }
        realm.referenceCount++;
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Takes the write lock of the shared data; another thread's beginTransaction waits until
     * commitTransaction.
     */
    public void beginTransaction() {
        checkIfValid();
        sharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
    }

    /**
     * Drops every write made since beginTransaction.
     */
    public void cancelTransaction() {
        checkIfValid();
        sharedRealm.cancelTransaction();
    }

    /**
     * Runs the transaction's writes between beginTransaction and commitTransaction; a write that
     * throws cancels the transaction, and the exception goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Upserts every object of a JSON array by primary key through the class's proxy.
     */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        checkIfValid();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                DefaultRealmModuleMediator.createOrUpdateUsingJsonObject(clazz, this, array.getJSONObject(i), true);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map JSON", e);
        }
    }

    /**
     * Closes one getDefaultInstance; the last close makes this instance unusable. The shared data
     * and other threads' instances stay.
     */
    public void close() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (referenceCount > 0 && --referenceCount == 0) {
            closed = true;
            THREAD_INSTANCES.get().remove(getPath());
        }
    }

    public String getPath() {
        return sharedRealm.getPath();
    }

    /**
     * A class with a primary key needs createObject(Class, Object).
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        Table table = getTable(clazz);
        if (table.hasPrimaryKey()) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return get(clazz, table.addEmptyRow());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRowWithPrimaryKey(primaryKeyValue));
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return schema.getTable(clazz);
    }

    /**
     * A new proxy over a stored row.
     */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        E object = DefaultRealmModuleMediator.newInstance(clazz, schema.getColumnInfo(clazz));
        ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        proxyState.setRealm$realm(this);
        proxyState.setRow$realm(getTable(clazz).getUncheckedRow(rowIndex));
        return object;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }
}
