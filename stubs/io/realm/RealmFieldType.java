/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.RealmFieldType: the column types the proxy uses.
 */
package io.realm;

/**
 * Type of a table column.
 */
public enum RealmFieldType {
    INTEGER,
    STRING
}
