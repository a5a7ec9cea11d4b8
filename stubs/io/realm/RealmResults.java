/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.RealmResults: a live list of the rows that meet a query.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.List;

/**
 * Live query result: each size and get runs the query on the table as it is now, so rows written
 * after findAll are seen. Items are proxies in table order.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns;
    private final List<String> values;

    RealmResults(Realm realm, Class<E> clazz, Table table, List<Long> columns, List<String> values) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        this.columns = columns;
        this.values = values;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        int position = location;
        for (long rowIndex = 0; rowIndex < table.size(); rowIndex++) {
            if (matches(rowIndex) && position-- == 0) {
                return realm.get(clazz, rowIndex);
            }
        }
        throw new IndexOutOfBoundsException("Invalid index " + location + ", size is " + size());
    }

    @Override
    public int size() {
        realm.checkIfValid();
        int count = 0;
        for (long rowIndex = 0; rowIndex < table.size(); rowIndex++) {
            if (matches(rowIndex)) {
                count++;
            }
        }
        return count;
    }

    private boolean matches(long rowIndex) {
        for (int i = 0; i < columns.size(); i++) {
            String cell = table.getUncheckedRow(rowIndex).getString(columns.get(i));
            String value = values.get(i);
            if (value == null ? cell != null : !value.equals(cell)) {
                return false;
            }
        }
        return true;
    }
}
