/*
 * Maps the BreatheMusic model onto a Realm table of twelve columns keyed by the string id, with
 * each proxy reading and writing its fields directly on one table row. initTable builds that table
 * when the file lacks it. validateTable checks an existing table field by field and returns a
 * ColumnInfo of column indices. Each proxy holds such an index set plus a ProxyState that carries
 * its realm and row. The static methods fill rows from a JSONObject, from a JsonReader stream or
 * from another BreatheMusic instance, reusing the row with the same id when updating, and
 * createDetachedCopy copies a row back out into a plain instance. A proxy's realm and row must be
 * bound on its ProxyState before any accessor, toString, equals or hashCode runs, since all of
 * them dereference both.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.braravex.breathe.model.txtConverter.BreatheMusic;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a proxy can stand wherever a BreatheMusic is expected. The static
 * methods here cast instances to BreatheMusicRealmProxyInterface and move values only through its
 * realmGet$ and realmSet$ pairs, so on a proxy those calls run the row-backed overrides below.
 */
public class BreatheMusicRealmProxy extends BreatheMusic
    implements BreatheMusicRealmProxyInterface, io.realm.internal.RealmObjectProxy {

    /**
     * Field names in the same order initTable creates the columns, twelve in all to match the
     * count validateTable demands. The list is made unmodifiable because getFieldNames hands out
     * this one shared instance.
     */
    private static final List<String> fieldNames;
    static {
        List<String> fieldNamesList = new ArrayList<String>();
        fieldNamesList.add("id");

        fieldNamesList.add("musictype");
        fieldNamesList.add("resdesc");
        fieldNamesList.add("resurl");
        fieldNamesList.add("makerid");
        fieldNamesList.add("musicdesc");
        fieldNamesList.add("musicurl");
        fieldNamesList.add("musiclength");
        fieldNamesList.add("curver");
        fieldNamesList.add("needcoin");
        fieldNamesList.add("updated_at");
        fieldNamesList.add("musicurla");
        fieldNames = Collections.unmodifiableList(fieldNamesList);
    }
    /**
     * Column index of each field in this proxy's table, fixed at construction; every accessor
     * indexes the row with these values instead of searching for a column by name on each call.
     */
    private final BreatheMusicRealmProxy.ColumnInfo columnInfo;
    /**
     * 实现主体实例的状态
     */
    private final ProxyState<BreatheMusic> proxyState;

    /**
     * The cast narrows the general ColumnInfo to this class's subtype, so passing another model's
     * index set fails here with ClassCastException. The ProxyState is given only the model class
     * and this proxy; callers such as createOrUpdateUsingJsonObject and copyOrUpdate bind a realm
     * and a row to it right after construction, and the accessors need both.
     */
    BreatheMusicRealmProxy(io.realm.ColumnInfo columnInfo) {
        this.columnInfo = (BreatheMusicRealmProxy.ColumnInfo) columnInfo;
        this.proxyState = new ProxyState<BreatheMusic>(BreatheMusic.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter and setter below makes this checkIfValid() call on the owning realm before it touches
        // the row. New accessors should keep the same order.
        this.proxyState.getRealm$realm().checkIfValid();
        // The column index comes from columnInfo, so the read goes straight to the id cell of
        // whichever row the ProxyState is bound to.
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        // initTable creates id as a non-nullable primary-key column, so null is rejected with
        // IllegalArgumentException before the row is written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        this.proxyState.getRow$realm().setString(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$musictype() {
        this.proxyState.getRealm$realm().checkIfValid();
        // Same read pattern as realmGet$id, on the musictype column; the nine other string getters
        // below differ only in the column index they pass.
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.musictypeIndex);
    }

    @Override
    public void realmSet$musictype(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        // A null value clears the nullable column with setNull instead of going to setString. The
        // nine other string setters after this one split on null in the same way.
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.musictypeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.musictypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$resdesc() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.resdescIndex);
    }

    @Override
    public void realmSet$resdesc(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.resdescIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.resdescIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$resurl() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.resurlIndex);
    }

    @Override
    public void realmSet$resurl(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.resurlIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.resurlIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$makerid() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.makeridIndex);
    }

    @Override
    public void realmSet$makerid(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.makeridIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.makeridIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$musicdesc() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.musicdescIndex);
    }

    @Override
    public void realmSet$musicdesc(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.musicdescIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.musicdescIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$musicurl() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.musicurlIndex);
    }

    @Override
    public void realmSet$musicurl(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.musicurlIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.musicurlIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$musiclength() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.musiclengthIndex);
    }

    @Override
    public void realmSet$musiclength(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.musiclengthIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.musiclengthIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$curver() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.curverIndex);
    }

    @Override
    public void realmSet$curver(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.curverIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.curverIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$needcoin() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.needcoinIndex);
    }

    @Override
    public void realmSet$needcoin(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.needcoinIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.needcoinIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$updated_at() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column stores a long while the field is an int, so the cast keeps only the low 32
        // bits: a stored 4294967297 reads back as 1. A value written through realmSet$updated_at
        // always fits and reads back unchanged.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.updatedAtIndex);
    }

    @Override
    public void realmSet$updated_at(int value) {
        this.proxyState.getRealm$realm().checkIfValid();
        // The int widens to long without loss. There is no null branch, because the parameter is a
        // primitive and initTable makes this column non-nullable.
        this.proxyState.getRow$realm().setLong(this.columnInfo.updatedAtIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$musicurla() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.musicurlaIndex);
    }

    @Override
    public void realmSet$musicurla(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.musicurlaIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.musicurlaIndex, value);
        }
    }

    /**
     * Builds the table schema when it is absent. In that branch the table returned by getTable
     * receives all twelve columns, then the search index, then the primary key, in that order.
     */
    public static Table initTable(io.realm.internal.SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_BreatheMusic")) {
            table = sharedRealm.getTable("class_BreatheMusic");
            // The last argument is the nullable flag. Only id and updated_at are created with
            // false; the ten other columns accept null, which their setters rely on when they call
            // setNull.
            table.addColumn(RealmFieldType.STRING, "id", false);

            table.addColumn(RealmFieldType.STRING, "musictype", true);
            table.addColumn(RealmFieldType.STRING, "resdesc", true);
            table.addColumn(RealmFieldType.STRING, "resurl", true);
            table.addColumn(RealmFieldType.STRING, "makerid", true);
            table.addColumn(RealmFieldType.STRING, "musicdesc", true);
            table.addColumn(RealmFieldType.STRING, "musicurl", true);
            table.addColumn(RealmFieldType.STRING, "musiclength", true);
            table.addColumn(RealmFieldType.STRING, "curver", true);
            table.addColumn(RealmFieldType.STRING, "needcoin", true);
            // updated_at is the only INTEGER column, matching its int accessors, which store it
            // through getLong and setLong.
            table.addColumn(RealmFieldType.INTEGER, "updated_at", false);
            table.addColumn(RealmFieldType.STRING, "musicurla", true);
            // The search index goes on id before id becomes the primary key. validateTable later
            // requires both, so a table built here passes those two checks.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
        } else {
            // An existing table is returned as found, with no check of its columns; that
            // comparison happens only in validateTable.
            table = sharedRealm.getTable("class_BreatheMusic");
        }
        return table;
    }

    /**
     * Compares an existing table with this model and returns its column indices. Any mismatch
     * stops with RealmMigrationNeededException, except a null stored in a nullable id column,
     * which raises IllegalStateException instead.
     */
    public static BreatheMusicRealmProxy.ColumnInfo validateTable(io.realm.internal.SharedRealm sharedRealm) {
        // A file without the table fails at once, before any column is read.
        if (!sharedRealm.hasTable("class_BreatheMusic")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The BreatheMusic class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_BreatheMusic");
        final long columnCount = table.getColumnCount();
        // The count is checked first, so a table with one extra column fails here with the message
        // expected 12 but was 13, even if all twelve expected fields are present.
        if (columnCount != 12) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count does not match - expected 12 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collecting name-to-type pairs lets each field below be checked by its name, wherever its
        // column sits in the file.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // ColumnInfo is built before the per-field checks and resolves each index by field name on
        // this same table; the nullability checks below read those indices.
        final BreatheMusicRealmProxy.ColumnInfo columnInfo = new BreatheMusicRealmProxy.ColumnInfo(sharedRealm.getPath(), table);

        // id gets the strictest checks, in this order: present, STRING, no stored nulls, primary
        // key, then search index. The first rule that fails decides which exception the caller
        // sees.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // Only a nullable id column is searched for nulls. Finding one throws
        // IllegalStateException rather than RealmMigrationNeededException, so this case reaches
        // the caller as a different exception type.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // getColumnIndex looks up id by name, so this test passes only when the table's primary
        // key is exactly that column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The index must also sit on the id column, matching the addSearchIndex call in initTable.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // Each nullable string field from here on passes the same three checks in order: presence,
        // STRING type, then a nullable column, matching the true flag initTable gives it.
        if (!columnTypes.containsKey("musictype")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'musictype' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("musictype") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'musictype' in existing Realm file.");
        }
        // A column that does not accept null fails here, since the setters write null into this
        // index through setNull.
        if (!table.isColumnNullable(columnInfo.musictypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'musictype' is required. Either set @Required to field 'musictype' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("resdesc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'resdesc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("resdesc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'resdesc' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.resdescIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'resdesc' is required. Either set @Required to field 'resdesc' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("resurl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'resurl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("resurl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'resurl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.resurlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'resurl' is required. Either set @Required to field 'resurl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("makerid")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'makerid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("makerid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'makerid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.makeridIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'makerid' is required. Either set @Required to field 'makerid' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("musicdesc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'musicdesc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("musicdesc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'musicdesc' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.musicdescIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'musicdesc' is required. Either set @Required to field 'musicdesc' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("musicurl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'musicurl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("musicurl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'musicurl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.musicurlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'musicurl' is required. Either set @Required to field 'musicurl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("musiclength")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'musiclength' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("musiclength") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'musiclength' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.musiclengthIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'musiclength' is required. Either set @Required to field 'musiclength' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("curver")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'curver' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("curver") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'curver' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.curverIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'curver' is required. Either set @Required to field 'curver' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("needcoin")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'needcoin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("needcoin") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'needcoin' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.needcoinIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'needcoin' is required. Either set @Required to field 'needcoin' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("updated_at")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'updated_at' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // updated_at must be INTEGER, the type initTable gives it, because its accessors use
        // getLong and setLong.
        if (columnTypes.get("updated_at") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'updated_at' in existing Realm file.");
        }
        // This is the reverse of the string fields: updated_at fails if its column is nullable,
        // since the int getter has no way to return null.
        if (table.isColumnNullable(columnInfo.updatedAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'updated_at' does support null values in the existing Realm file. Use corresponding boxed type for field 'updated_at' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("musicurla")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'musicurla' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("musicurla") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'musicurla' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.musicurlaIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'musicurla' is required. Either set @Required to field 'musicurla' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only after all twelve fields have passed every check above.
        return columnInfo;
    }

    /**
     * This is the same literal that initTable and validateTable pass to hasTable and getTable. A
     * change must reach all three places, or they would name different tables.
     */
    public static String getTableName() {
        return "class_BreatheMusic";
    }

    /**
     * Returns the shared unmodifiable list itself, so every caller gets the same twelve names in
     * column order without a copy being made.
     */
    public static List<String> getFieldNames() {
        return fieldNames;
    }

    /**
     * Fills a row from a JSONObject. With update true, an existing row with the same id is reused;
     * otherwise a new object is created. Every key present in the JSON is then written through its
     * matching setter.
     */
    @SuppressWarnings("cast")
    public static BreatheMusic createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        BreatheMusicRealmProxy obj = null;
        // With update false this lookup is skipped, obj stays null, and a new object is always
        // created below.
        if (update) {
            Table table = realm.getTable(BreatheMusic.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a missing id and for a JSON null. Either way
            // rowIndex stays NO_MATCH, and update mode falls through to creating a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Column indices come from realm.schema. The found row is then bound to a new
                // proxy, realm first and row second, which makes its accessors usable.
                final io.realm.ColumnInfo columnInfo = realm.schema.getColumnInfo(BreatheMusic.class);
                obj = new io.realm.BreatheMusicRealmProxy(columnInfo);
                ((io.realm.internal.RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((io.realm.internal.RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // There are three creation cases. A non-null id is passed as the primary key value, a JSON
        // null id passes null, and a missing id key calls createObject with no key argument.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.BreatheMusicRealmProxy) realm.createObject(BreatheMusic.class, null);
                } else {
                    obj = (io.realm.BreatheMusicRealmProxy) realm.createObject(BreatheMusic.class, json.getString("id"));
                }
            } else {
                obj = (io.realm.BreatheMusicRealmProxy) realm.createObject(BreatheMusic.class);
            }
        }
        // Keys are applied one at a time in this fixed order, each only when present. A missing
        // key leaves the field as the row already holds it, and a JSON null is passed to the
        // setter as null.
        if (json.has("id")) {
            if (json.isNull("id")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("musictype")) {
            if (json.isNull("musictype")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musictype(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musictype((String) json.getString("musictype"));
            }
        }
        if (json.has("resdesc")) {
            if (json.isNull("resdesc")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$resdesc(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$resdesc((String) json.getString("resdesc"));
            }
        }
        if (json.has("resurl")) {
            if (json.isNull("resurl")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$resurl(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$resurl((String) json.getString("resurl"));
            }
        }
        if (json.has("makerid")) {
            if (json.isNull("makerid")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$makerid(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$makerid((String) json.getString("makerid"));
            }
        }
        if (json.has("musicdesc")) {
            if (json.isNull("musicdesc")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musicdesc(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musicdesc((String) json.getString("musicdesc"));
            }
        }
        if (json.has("musicurl")) {
            if (json.isNull("musicurl")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musicurl(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musicurl((String) json.getString("musicurl"));
            }
        }
        if (json.has("musiclength")) {
            if (json.isNull("musiclength")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musiclength(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musiclength((String) json.getString("musiclength"));
            }
        }
        if (json.has("curver")) {
            if (json.isNull("curver")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$curver(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$curver((String) json.getString("curver"));
            }
        }
        if (json.has("needcoin")) {
            if (json.isNull("needcoin")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$needcoin(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$needcoin((String) json.getString("needcoin"));
            }
        }
        // This throws after every earlier field in the sequence has already been written to the
        // row, so the object is left partly filled.
        if (json.has("updated_at")) {
            if (json.isNull("updated_at")) {
                throw new IllegalArgumentException("Trying to set non-nullable field updated_at to null.");
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$updated_at((int) json.getInt("updated_at"));
            }
        }
        if (json.has("musicurla")) {
            if (json.isNull("musicurla")) {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musicurla(null);
            } else {
                ((BreatheMusicRealmProxyInterface) obj).realmSet$musicurla((String) json.getString("musicurla"));
            }
        }
        // The same reference is returned whether the row was found in update mode or newly
        // created.
        return obj;
    }

    /**
     * Streams one JSON object into a new row. Unlike createOrUpdateUsingJsonObject, it never looks
     * up an existing row, and fields are set in the order their names appear in the stream.
     */
    @SuppressWarnings("cast")
    public static BreatheMusic createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object exists before any field is read, so createObject gets no id argument here; id
        // arrives later through realmSet$id if the stream contains it.
        final BreatheMusic obj = realm.createObject(BreatheMusic.class);
        // The reader must be positioned at the start of an object; beginObject and the endObject
        // call below bracket exactly one object.
        reader.beginObject();
        while (reader.hasNext()) {
            // A name that appears twice in the stream is set each time, so its last value is the
            // one the row keeps.
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token. Without it, the reader would still sit on
                    // the value and the next nextName call would fail.
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("musictype")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musictype(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musictype((String) reader.nextString());
                }
            } else if (name.equals("resdesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$resdesc(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$resdesc((String) reader.nextString());
                }
            } else if (name.equals("resurl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$resurl(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$resurl((String) reader.nextString());
                }
            } else if (name.equals("makerid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$makerid(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$makerid((String) reader.nextString());
                }
            } else if (name.equals("musicdesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musicdesc(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musicdesc((String) reader.nextString());
                }
            } else if (name.equals("musicurl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musicurl(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musicurl((String) reader.nextString());
                }
            } else if (name.equals("musiclength")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musiclength(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musiclength((String) reader.nextString());
                }
            } else if (name.equals("curver")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$curver(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$curver((String) reader.nextString());
                }
            } else if (name.equals("needcoin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$needcoin(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$needcoin((String) reader.nextString());
                }
            } else if (name.equals("updated_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the throw, but any fields that came earlier in
                    // the stream have already been written to the object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field updated_at to null.");
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$updated_at((int) reader.nextInt());
                }
            } else if (name.equals("musicurla")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musicurla(null);
                } else {
                    ((BreatheMusicRealmProxyInterface) obj).realmSet$musicurla((String) reader.nextString());
                }
            } else {
                // Any name not listed above has its whole value skipped, nested arrays and objects
                // included, so extra keys do not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object, ready for
        // whatever follows it.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed BreatheMusic for the given instance. One already managed by a realm at
     * this path is returned as is. Otherwise, in update mode the row with the same id is
     * overwritten, and in all remaining cases a new row is copied in.
     */
    public static BreatheMusic copyOrUpdate(Realm realm, BreatheMusic object, boolean update, Map<RealmModel,io.realm.internal.RealmObjectProxy> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            final ProxyState realmObjectProxy = ((io.realm.internal.RealmObjectProxy)object).realmGet$proxyState();
            // A plain model instance is not a proxy and skips both tests below; a proxy without a
            // realm skips only this thread test.
            if (realmObjectProxy.getRealm$realm() != null) {
                // The threadId values of both realms must be equal, otherwise the copy is refused
                // with IllegalArgumentException.
                if (realmObjectProxy.getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // A matching realm file path means the object is already stored here, so no copy is made
        // and the cache is left untouched.
        if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((io.realm.internal.RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }

        BreatheMusic realmObject = null;
        // canUpdate starts from the caller's flag and drops to false when no row has the source's
        // id, which sends the object down the copy path instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BreatheMusic.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Searches the primary key column for the source's id; with update false this lookup
            // never runs.
            long rowIndex = table.findFirstString(pkColumnIndex, ((BreatheMusicRealmProxyInterface)object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                final io.realm.ColumnInfo columnInfo = realm.schema.getColumnInfo(BreatheMusic.class);
                realmObject = new io.realm.BreatheMusicRealmProxy(columnInfo);
                ((io.realm.internal.RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((io.realm.internal.RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The cache records which managed proxy now stands for this source instance; copy
                // adds the same kind of entry for a new row.
                cache.put(object, (io.realm.internal.RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return updateValues(realm, realmObject, object, cache);
        } else {
            // copy still receives the caller's original update flag, even when canUpdate has been
            // turned false above.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's id and writes all twelve fields from the source's
     * getters, id included, in column order.
     */
    public static BreatheMusic copy(Realm realm, BreatheMusic newObject, boolean update, Map<RealmModel,io.realm.internal.RealmObjectProxy> cache) {
        BreatheMusic realmObject = realm.createObject(BreatheMusic.class, ((BreatheMusicRealmProxyInterface)newObject).realmGet$id());
        // The cache entry is added before any field is written, so the mapping from source to new
        // row already exists while the values are being copied.
        cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObject);
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$id(((BreatheMusicRealmProxyInterface)newObject).realmGet$id());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musictype(((BreatheMusicRealmProxyInterface)newObject).realmGet$musictype());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$resdesc(((BreatheMusicRealmProxyInterface)newObject).realmGet$resdesc());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$resurl(((BreatheMusicRealmProxyInterface)newObject).realmGet$resurl());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$makerid(((BreatheMusicRealmProxyInterface)newObject).realmGet$makerid());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musicdesc(((BreatheMusicRealmProxyInterface)newObject).realmGet$musicdesc());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musicurl(((BreatheMusicRealmProxyInterface)newObject).realmGet$musicurl());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musiclength(((BreatheMusicRealmProxyInterface)newObject).realmGet$musiclength());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$curver(((BreatheMusicRealmProxyInterface)newObject).realmGet$curver());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$needcoin(((BreatheMusicRealmProxyInterface)newObject).realmGet$needcoin());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$updated_at(((BreatheMusicRealmProxyInterface)newObject).realmGet$updated_at());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musicurla(((BreatheMusicRealmProxyInterface)newObject).realmGet$musicurla());
        return realmObject;
    }

    /**
     * Produces a plain BreatheMusic holding the field values of realmObject, reusing a single copy
     * per source through cache.
     */
    public static BreatheMusic createDetachedCopy(BreatheMusic realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth or a null source yields null. For example, with maxDepth 0 a
        // call at depth 0 copies, while a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each source object to the copy made for it, so a source reached twice during
        // one detach yields one shared copy.
        final io.realm.internal.RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BreatheMusic unmanagedObject;
        if (cachedObject != null) {
            // A cached entry whose minDepth is at or below currentDepth is returned as is. Otherwise
            // the same instance is refilled and its minDepth lowered to currentDepth. Example: with
            // minDepth = 2, a call at depth 1 refills the copy and sets minDepth to 1, while a call
            // at depth 3 returns it untouched.
            if (currentDepth >= cachedObject.minDepth) {
                return (BreatheMusic) cachedObject.object;
            }
            // The cached copy is refilled in place, so references already handed out for it see
            // the refreshed values too.
            unmanagedObject = (BreatheMusic) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A first visit creates the plain instance and records it with currentDepth as its
            // minDepth.
            unmanagedObject = new BreatheMusic();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$id(((BreatheMusicRealmProxyInterface)realmObject).realmGet$id());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$musictype(((BreatheMusicRealmProxyInterface)realmObject).realmGet$musictype());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$resdesc(((BreatheMusicRealmProxyInterface)realmObject).realmGet$resdesc());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$resurl(((BreatheMusicRealmProxyInterface)realmObject).realmGet$resurl());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$makerid(((BreatheMusicRealmProxyInterface)realmObject).realmGet$makerid());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$musicdesc(((BreatheMusicRealmProxyInterface)realmObject).realmGet$musicdesc());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$musicurl(((BreatheMusicRealmProxyInterface)realmObject).realmGet$musicurl());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$musiclength(((BreatheMusicRealmProxyInterface)realmObject).realmGet$musiclength());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$curver(((BreatheMusicRealmProxyInterface)realmObject).realmGet$curver());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$needcoin(((BreatheMusicRealmProxyInterface)realmObject).realmGet$needcoin());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$updated_at(((BreatheMusicRealmProxyInterface)realmObject).realmGet$updated_at());
        ((BreatheMusicRealmProxyInterface)unmanagedObject).realmSet$musicurla(((BreatheMusicRealmProxyInterface)realmObject).realmGet$musicurla());
        // New or refilled, the returned copy holds the twelve values read from realmObject during
        // this call.
        return unmanagedObject;
    }

    /**
     * Overwrites eleven fields of the managed realmObject with newObject's values. id is not
     * written, because copyOrUpdate found this row by that same id.
     */
    static BreatheMusic updateValues(Realm realm, BreatheMusic realmObject, BreatheMusic newObject, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musictype(((BreatheMusicRealmProxyInterface)newObject).realmGet$musictype());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$resdesc(((BreatheMusicRealmProxyInterface)newObject).realmGet$resdesc());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$resurl(((BreatheMusicRealmProxyInterface)newObject).realmGet$resurl());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$makerid(((BreatheMusicRealmProxyInterface)newObject).realmGet$makerid());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musicdesc(((BreatheMusicRealmProxyInterface)newObject).realmGet$musicdesc());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musicurl(((BreatheMusicRealmProxyInterface)newObject).realmGet$musicurl());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musiclength(((BreatheMusicRealmProxyInterface)newObject).realmGet$musiclength());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$curver(((BreatheMusicRealmProxyInterface)newObject).realmGet$curver());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$needcoin(((BreatheMusicRealmProxyInterface)newObject).realmGet$needcoin());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$updated_at(((BreatheMusicRealmProxyInterface)newObject).realmGet$updated_at());
        ((BreatheMusicRealmProxyInterface)realmObject).realmSet$musicurla(((BreatheMusicRealmProxyInterface)newObject).realmGet$musicurla());
        return realmObject;
    }

    /**
     * Builds a text form with one {name:value} group per field. For example, a row with id a1,
     * updated_at 7 and null strings gives BreatheMusic =
     * [{id:a1},{musictype:null},...,{updated_at:7},{musicurla:null}].
     */
    @Override
    public String toString() {
        // An object failing RealmObject.isValid yields this fixed text, and no getter is called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BreatheMusic = [");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        // There is no null guard here, unlike the string fields after it, since realmSet$id and
        // the non-nullable column keep id from being null.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musictype");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$musictype() != null ? realmGet$musictype() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resdesc");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$resdesc() != null ? realmGet$resdesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resurl");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$resurl() != null ? realmGet$resurl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{makerid");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$makerid() != null ? realmGet$makerid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musicdesc");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$musicdesc() != null ? realmGet$musicdesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musicurl");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$musicurl() != null ? realmGet$musicurl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musiclength");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$musiclength() != null ? realmGet$musiclength() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{curver");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$curver() != null ? realmGet$curver() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{needcoin");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$needcoin() != null ? realmGet$needcoin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at");
        stringBuilder.append(":");
        // updated_at is a primitive int, so it is appended as its number with no null check.
        stringBuilder.append(realmGet$updated_at());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musicurla");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$musicurla() != null ? realmGet$musicurla() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to this proxy's realm and row; the create methods bind both
     * through it right after construction.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("NonVolatileFieldFieldInspection")
    public int hashCode() {
        // The hash combines realm path, table name and row index, the same three values equals
        // compares, so proxies that are equal hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // This uses 17 and 31 mixing: with path hash p, table hash t and row index 5, the result
        // is ((527 + p) * 31 + t) * 31 + 5 in int arithmetic, which may wrap.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves; an index
        // below 2^32, such as 5, folds to itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only another BreatheMusicRealmProxy can be equal, never a
        // plain BreatheMusic.
        if (o == null || getClass() != o.getClass()) return false;
        BreatheMusicRealmProxy aBreatheMusic = (BreatheMusicRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBreatheMusic.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal, and a null path against a non-null one counts as
        // different; the table name test below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBreatheMusic.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test is the row index: the same file, table and index mean both proxies point
        // at one row.
        if (proxyState.getRow$realm().getIndex() != aBreatheMusic.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each of the twelve fields, looked up by name in one table. The
     * values are kept both as final fields for the accessors and as a name map passed to
     * setIndicesMap.
     */
    static final class ColumnInfo extends io.realm.ColumnInfo {
        public final long idIndex;
        public final long musictypeIndex;
        public final long resdescIndex;
        public final long resurlIndex;
        public final long makeridIndex;
        public final long musicdescIndex;
        public final long musicurlIndex;
        public final long musiclengthIndex;
        public final long curverIndex;
        public final long needcoinIndex;
        public final long updatedAtIndex;
        public final long musicurlaIndex;

        ColumnInfo(String path, Table table) {
            // Capacity 12 is the field count, and the map gets exactly one entry per field below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);
            // Each index is resolved by field name, with the realm path, table and class name
            // passed along to getValidColumnIndex.
            this.idIndex = getValidColumnIndex(path, table, "BreatheMusic", "id");
            indicesMap.put("id", this.idIndex);

            this.musictypeIndex = getValidColumnIndex(path, table, "BreatheMusic", "musictype");
            indicesMap.put("musictype", this.musictypeIndex);

            this.resdescIndex = getValidColumnIndex(path, table, "BreatheMusic", "resdesc");
            indicesMap.put("resdesc", this.resdescIndex);

            this.resurlIndex = getValidColumnIndex(path, table, "BreatheMusic", "resurl");
            indicesMap.put("resurl", this.resurlIndex);

            this.makeridIndex = getValidColumnIndex(path, table, "BreatheMusic", "makerid");
            indicesMap.put("makerid", this.makeridIndex);

            this.musicdescIndex = getValidColumnIndex(path, table, "BreatheMusic", "musicdesc");
            indicesMap.put("musicdesc", this.musicdescIndex);

            this.musicurlIndex = getValidColumnIndex(path, table, "BreatheMusic", "musicurl");
            indicesMap.put("musicurl", this.musicurlIndex);

            this.musiclengthIndex = getValidColumnIndex(path, table, "BreatheMusic", "musiclength");
            indicesMap.put("musiclength", this.musiclengthIndex);

            this.curverIndex = getValidColumnIndex(path, table, "BreatheMusic", "curver");
            indicesMap.put("curver", this.curverIndex);

            this.needcoinIndex = getValidColumnIndex(path, table, "BreatheMusic", "needcoin");
            indicesMap.put("needcoin", this.needcoinIndex);

            this.updatedAtIndex = getValidColumnIndex(path, table, "BreatheMusic", "updated_at");
            indicesMap.put("updated_at", this.updatedAtIndex);

            this.musicurlaIndex = getValidColumnIndex(path, table, "BreatheMusic", "musicurla");
            indicesMap.put("musicurla", this.musicurlaIndex);

            // The map is handed over only after all twelve entries are in place.
            setIndicesMap(indicesMap);
        }
    }
}
