/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.internal.Table: columns, primary key, search index and rows, in memory.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One table, stored column by column. Rows are never removed, so a row index stays valid. Row
 * writes need a write transaction; a null goes only into a nullable column and a primary key
 * value only once.
 */
public class Table {

    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    private final SharedRealm sharedRealm;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final List<List<Object>> columnValues = new ArrayList<List<Object>>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private long primaryKey = NO_PRIMARY_KEY;
    private long size = 0;
    private List<List<Object>> savedValues;
    private long savedSize = 0;

    Table(SharedRealm sharedRealm, String name) {
        this.sharedRealm = sharedRealm;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long size() {
        return size;
    }

    /**
     * Adds a column; rows already stored get its default value.
     */
    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        List<Object> values = new ArrayList<Object>();
        for (long i = 0; i < size; i++) {
            values.add(defaultValue(columnValues.size()));
        }
        columnValues.add(values);
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * NO_MATCH when there is no column of that name.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        long columnIndex = getColumnIndex(columnName);
        if (columnIndex == NO_MATCH) {
            throw new IllegalArgumentException("Field '" + columnName + "' does not exist in " + name);
        }
        primaryKey = columnIndex;
    }

    /**
     * NO_PRIMARY_KEY when the table has none.
     */
    public long getPrimaryKey() {
        return primaryKey;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != NO_PRIMARY_KEY;
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    /**
     * Appends a row of default values and returns its index.
     */
    public long addEmptyRow() {
        checkWritable();
        for (int i = 0; i < columnValues.size(); i++) {
            columnValues.get(i).add(defaultValue(i));
        }
        return size++;
    }

    /**
     * Appends a row whose primary key holds the given value.
     */
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        checkWritable();
        if (primaryKeyValue == null && !isColumnNullable(primaryKey)) {
            throw new IllegalArgumentException("Trying to set null on non-nullable primary key field '" + getColumnName(primaryKey) + "'.");
        }
        checkPrimaryKeyUnique(primaryKeyValue, NO_MATCH);
        long rowIndex = addEmptyRow();
        columnValues.get((int) primaryKey).set((int) rowIndex, primaryKeyValue);
        return rowIndex;
    }

    String getString(long columnIndex, long rowIndex) {
        return (String) columnValues.get((int) columnIndex).get((int) rowIndex);
    }

    long getLong(long columnIndex, long rowIndex) {
        return (Long) columnValues.get((int) columnIndex).get((int) rowIndex);
    }

    void setString(long columnIndex, long rowIndex, String value) {
        setValue(columnIndex, rowIndex, value);
    }

    void setLong(long columnIndex, long rowIndex, long value) {
        setValue(columnIndex, rowIndex, value);
    }

    void setNull(long columnIndex, long rowIndex) {
        if (!isColumnNullable(columnIndex)) {
            throw new IllegalArgumentException("Trying to set null on non-nullable field '" + getColumnName(columnIndex) + "'.");
        }
        setValue(columnIndex, rowIndex, null);
    }

    private void setValue(long columnIndex, long rowIndex, Object value) {
        checkWritable();
        if (columnIndex == primaryKey) {
            checkPrimaryKeyUnique(value, rowIndex);
        }
        columnValues.get((int) columnIndex).set((int) rowIndex, value);
    }

    /**
     * Keeps a copy of the rows for a cancelled transaction.
     */
    void saveRows() {
        savedValues = new ArrayList<List<Object>>();
        for (List<Object> values : columnValues) {
            savedValues.add(new ArrayList<Object>(values));
        }
        savedSize = size;
    }

    /**
     * Back to the rows kept by saveRows; a table made since then loses all its rows.
     */
    void restoreRows() {
        for (int i = 0; i < columnValues.size(); i++) {
            columnValues.get(i).clear();
            if (savedValues != null && i < savedValues.size()) {
                columnValues.get(i).addAll(savedValues.get(i));
            }
        }
        size = savedValues == null ? 0 : savedSize;
        savedValues = null;
    }

    private long findFirst(long columnIndex, Object value) {
        List<Object> values = columnValues.get((int) columnIndex);
        for (int i = 0; i < values.size(); i++) {
            if (value == null ? values.get(i) == null : value.equals(values.get(i))) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * A primary key value may be held by the given row only.
     */
    private void checkPrimaryKeyUnique(Object value, long rowIndex) {
        long found = findFirst(primaryKey, value);
        if (found != NO_MATCH && found != rowIndex) {
            throw new IllegalArgumentException("Value already exists: " + value);
        }
    }

    private void checkWritable() {
        if (!sharedRealm.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Null in a nullable column, else 0 or "".
     */
    private Object defaultValue(int columnIndex) {
        if (columnNullable.get(columnIndex)) {
            return null;
        }
        return columnTypes.get(columnIndex) == RealmFieldType.INTEGER ? (Object) 0L : "";
    }
}
