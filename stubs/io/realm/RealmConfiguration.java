/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.RealmConfiguration: the path that names the shared data and the migration flag.
 */
package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Names a Realm by the path its file would have (files dir + "default.realm"); Realm instances of
 * equal paths share their data.
 */
public class RealmConfiguration {

    private final String path;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(String path, boolean deleteRealmIfMigrationNeeded) {
        this.path = path;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public String getPath() {
        return path;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {

        private final File directory;
        private boolean deleteRealmIfMigrationNeeded = false;

        public Builder(Context context) {
            this.directory = context.getFilesDir();
        }

        /**
         * A stored schema that no longer matches the model is dropped instead of failing the open.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, "default.realm").getAbsolutePath(), deleteRealmIfMigrationNeeded);
        }
    }
}
