/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.RealmModel: the marker of classes stored in Realm.
 */
package io.realm;

/**
 * Implemented by every class that Realm stores.
 */
public interface RealmModel {
}
