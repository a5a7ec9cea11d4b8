/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.ColumnInfo: the base of the proxies' resolved column indexes.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.util.Map;

/**
 * Column indexes of one model class in its table, by field name.
 */
public abstract class ColumnInfo {

    private Map<String, Long> indicesMap;

    /**
     * The index of a column that must exist; a missing one means the stored schema is outdated.
     */
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        long columnIndex = table.getColumnIndex(columnName);
        if (columnIndex == Table.NO_MATCH) {
            throw new RealmMigrationNeededException(realmPath, "Field '" + columnName + "' not found for type " + className);
        }
        return columnIndex;
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = indicesMap;
    }

    /**
     * Field name to column index; RealmQuery looks its fields up here.
     */
    Map<String, Long> getIndicesMap() {
        return indicesMap;
    }
}
