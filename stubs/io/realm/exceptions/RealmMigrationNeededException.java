/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.exceptions.RealmMigrationNeededException.
 */
package io.realm.exceptions;

/**
 * Thrown when the stored table of the Realm at path does not match the model class.
 */
public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage);
    }
}
