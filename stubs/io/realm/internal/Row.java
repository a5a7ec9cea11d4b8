/*
 * In-memory stand-in for Realm Java 2.x (its native core does not load on the JVM).
 * Replaces io.realm.internal.Row (the unchecked row a proxy reads and writes).
 */
package io.realm.internal;

/**
 * One row of a table, by index. Reads and writes go to the table, so every proxy on the row sees
 * the same values.
 */
public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public boolean isAttached() {
        return index >= 0 && index < table.size();
    }

    public String getString(long columnIndex) {
        return table.getString(columnIndex, index);
    }

    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, index, value);
    }

    public long getLong(long columnIndex) {
        return table.getLong(columnIndex, index);
    }

    public void setLong(long columnIndex, long value) {
        table.setLong(columnIndex, index, value);
    }

    public void setNull(long columnIndex) {
        table.setNull(columnIndex, index);
    }
}
