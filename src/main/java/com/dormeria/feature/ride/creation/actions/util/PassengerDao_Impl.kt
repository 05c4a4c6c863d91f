/*
 * Writes passengers and their sylaVo options into a Room database, with no read methods. The
 * constructor builds two insert adapters once. Each adapter holds an INSERT OR REPLACE statement
 * and binds an entity's fields to its placeholders. Each suspend method passes its entity or list
 * to the matching adapter inside performSuspending, on a writable connection within a transaction
 * of the shared database.
 */
package com.dormeria.feature.ride.creation.actions.util

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import passenger.PassengerDao
import kotlin.reflect.KClass

@Suppress("RedundantUnitReturnType")
public class PassengerDao_Impl(
    private val __db: RoomDatabase,
) : PassengerDao {
    /**
     * Binds one PassengerEntity to the passenger table; a row whose id already exists is replaced,
     * not rejected.
     */
    private val __insertAdapterOfPassengerEntity: EntityInsertAdapter<PassengerEntity>

    private val __insertAdapterOfPassengerOptionEntity: EntityInsertAdapter<PassengerOptionEntity>
    init {
        this.__insertAdapterOfPassengerEntity = object : EntityInsertAdapter<PassengerEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `passenger` (`id`,`passenger_type_id`,`passenger_first_name`,`passenger_last_name`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PassengerEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.passengerTypeId)
                // The embedded name is all-or-nothing: a null name writes NULL to both name
                // columns, otherwise both columns get text.
                val _tmpName: PassengerEntity.PassengerName? = entity.name
                if (_tmpName != null) {
                    statement.bindText(3, _tmpName.firstName)
                    statement.bindText(4, _tmpName.lastName)
                } else {
                    statement.bindNull(3)
                    statement.bindNull(4)
                }
            }
        }
        this.__insertAdapterOfPassengerOptionEntity = object : EntityInsertAdapter<PassengerOptionEntity>() {
            // nullif turns a bound id of 0 into NULL, so SQLite's AUTOINCREMENT assigns a fresh
            // id; for example id 0 inserts a new row, while id 7 replaces row 7.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sylaVo` (`id`,`passenger_id`,`option_id`,`passenger_option_value_type`,`passenger_option_value`) VALUES (nullif(?, 0),?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PassengerOptionEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.passengerId.toLong())
                statement.bindText(3, entity.optionId)
                val _tmpOptionValue: PassengerOptionEntity.PassengerOptionValue = entity.optionValue
                // The value's type is stored as its raw Int and its text as nullable TEXT,
                // matching the two passenger_option_value_ columns.
                statement.bindLong(4, _tmpOptionValue.type.toLong())
                val _tmpValue: String? = _tmpOptionValue.value
                if (_tmpValue == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpValue)
                }
            }
        }
    }

    public override suspend fun insertPassenger(passenger: PassengerEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPassengerEntity.insert(_connection, passenger)
        }
    }

    public override suspend fun insertSylaVo(passengerId: Int, sylaVo: List<PassengerOptionEntity>) {
        // Every element of the list is inserted inside the same transaction, and an empty list
        // writes nothing.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPassengerOptionEntity.insert(_connection, sylaVo)
        }
    }

    public companion object {
        /**
         * No type converters are needed, because every bound field is an Int, a String or a
         * nullable String.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
