/*
 * Supplies the concrete Room database for passengers and their sylaVo options. The open delegate
 * creates the tables, enables foreign keys on each connection and checks at open time that the
 * real schema matches the entities. The invalidation tracker, clearAllTables and the converter and
 * migration hooks all name the same two tables, passenger and sylaVo. The DAO is built on first
 * request and shares this database.
 */
package com.dormeria.feature.ride.creation.actions.util

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import passenger.PassengerDao
import kotlin.reflect.KClass

public class PassengerDatabase_Impl : PassengerDatabase() {
    /**
     * Lazy so that one PassengerDao_Impl is created on the first getPassengerDao call and every
     * later call reuses it.
     */
    private val daoLazy: Lazy<PassengerDao_Impl> = lazy { PassengerDao_Impl(this) }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 2; the first hash is the value that createAllTables stores in
        // room_master_table, which Room compares with the one stored in an existing database file.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "839716f5c8e17dec562e9b4f883c93bb", "ecfd6bf0e0458bbf71696e1acaef23d3") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // The passenger id has no AUTOINCREMENT, so passenger ids are always supplied by
                // the caller.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `passenger` (`id` INTEGER NOT NULL, `passenger_type_id` TEXT NOT NULL, `passenger_first_name` TEXT, `passenger_last_name` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `sylaVo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `passenger_id` INTEGER NOT NULL, `option_id` TEXT NOT NULL, `passenger_option_value_type` INTEGER NOT NULL, `passenger_option_value` TEXT, FOREIGN KEY(`passenger_id`) REFERENCES `passenger`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexing passenger_id lets cascade deletes and per-passenger lookups avoid
                // scanning every option; onValidateSchema expects this exact index name.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sylaVo_passenger_id` ON `sylaVo` (`passenger_id`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The identity hash is kept in one row here so a later open can compare it with
                // the delegate's hash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '839716f5c8e17dec562e9b4f883c93bb')")
            }

            // Only the two entity tables are dropped; room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `passenger`")
                connection.execSQL("DROP TABLE IF EXISTS `sylaVo`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // SQLite leaves foreign key enforcement off for each new connection. Without this,
                // deleting a passenger would not cascade to its sylaVo rows, and
                // passenger_id values with no matching passenger would be accepted.
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Must run on each open so the tracker can report writes to passenger and sylaVo
                // to observers.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any FTS sync triggers before migrations run.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds in the file. passenger is checked first, so if both differ,
            // only its mismatch is reported, with the Expected and Found text.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsPassenger: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // A primary-key position of 1 marks id as the first key column, while 0 in the
                // other columns means they are not part of the key.
                _columnsPassenger.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsPassenger.put("passenger_type_id", TableInfo.Column("passenger_type_id", "TEXT", true, 0, null, 1))
                _columnsPassenger.put("passenger_first_name", TableInfo.Column("passenger_first_name", "TEXT", false, 0, null, 1))
                _columnsPassenger.put("passenger_last_name", TableInfo.Column("passenger_last_name", "TEXT", false, 0, null, 1))
                val _foreignKeysPassenger: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesPassenger: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoPassenger: TableInfo = TableInfo("passenger", _columnsPassenger, _foreignKeysPassenger, _indicesPassenger)
                val _existingPassenger: TableInfo = TableInfo.read(connection, "passenger")
                if (!_infoPassenger.equals(_existingPassenger)) {
                    return RoomOpenDelegate.ValidationResult(false, "passenger(com.dormeria.feature.ride.creation.actions.util.PassengerEntity).\n"
                            + " Expected:\n" + _infoPassenger + "\n"
                            + " Found:\n" + _existingPassenger)
                }
                val _columnsSylaVo: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsSylaVo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsSylaVo.put("passenger_id", TableInfo.Column("passenger_id", "INTEGER", true, 0, null, 1))
                _columnsSylaVo.put("option_id", TableInfo.Column("option_id", "TEXT", true, 0, null, 1))
                _columnsSylaVo.put("passenger_option_value_type", TableInfo.Column("passenger_option_value_type", "INTEGER", true, 0, null, 1))
                _columnsSylaVo.put("passenger_option_value", TableInfo.Column("passenger_option_value", "TEXT", false, 0, null, 1))
                val _foreignKeysSylaVo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                // Arguments run: referenced table, on-delete action, on-update action, child
                // columns, parent columns, matching the FOREIGN KEY clause in createAllTables.
                _foreignKeysSylaVo.add(TableInfo.ForeignKey("passenger", "CASCADE", "NO ACTION", listOf("passenger_id"), listOf("id")))
                val _indicesSylaVo: MutableSet<TableInfo.Index> = mutableSetOf()
                // A non-unique index, since one passenger can own many option rows.
                _indicesSylaVo.add(TableInfo.Index("index_sylaVo_passenger_id", false, listOf("passenger_id"), listOf("ASC")))
                val _infoSylaVo: TableInfo = TableInfo("sylaVo", _columnsSylaVo, _foreignKeysSylaVo, _indicesSylaVo)
                val _existingSylaVo: TableInfo = TableInfo.read(connection, "sylaVo")
                if (!_infoSylaVo.equals(_existingSylaVo)) {
                    return RoomOpenDelegate.ValidationResult(false, "sylaVo(com.dormeria.feature.ride.creation.actions.util.PassengerOptionEntity).\n"
                            + " Expected:\n" + _infoSylaVo + "\n"
                            + " Found:\n" + _existingSylaVo)
                }
                // Reached only when both tables match their expected column, foreign-key and index
                // sets.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // No shadow tables or views are involved, so only the two entity tables are observed.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "passenger", "sylaVo")
    }

    public override fun clearAllTables() {
        // Deletes the rows of both tables while keeping their schema.
        super.performClear(false, "passenger", "sylaVo")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Maps the DAO interface to its empty converter list.
        _typeConvertersMap.put(PassengerDao::class, PassengerDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared, so this set and the list below stay empty.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun getPassengerDao(): PassengerDao = daoLazy.value
}
