/*
 * A SylaVoStore over the PassengerDatabase. Saving options and a passenger goes through the
 * passenger DAO, while clearing the passenger and loading it back run SQL on a connection from
 * Room's performSuspending. Loading reads one passenger row, then every sylaVo row with that
 * passenger's id. With no passenger row, loading returns null.
 */
package app.passenger

import androidx.room.util.performSuspending
import com.dormeria.feature.ride.creation.actions.util.PassengerDatabase
import com.dormeria.feature.ride.creation.actions.util.PassengerEntity
import com.dormeria.feature.ride.creation.actions.util.PassengerOptionEntity

/**
 * The SylaVoStore kept in the passenger database: the passenger through its DAO, and the stored
 * passenger with its options read back from the `passenger` and `sylaVo` tables.
 */
fun PassengerDatabase.sylaVoStore(): SylaVoStore = PassengerDatabaseSylaVoStore(this)

internal class PassengerDatabaseSylaVoStore(
    private val db: PassengerDatabase,
) : SylaVoStore {

    override suspend fun saveOptions(options: List<OptionsEntity>) {
        // The passenger key for the whole list comes from its first option; an empty list passes 0
        // along with the empty list.
        db.getPassengerDao().insertSylaVo(options.firstOrNull()?.passengerId ?: 0, options)
    }

    /**
     * A null passenger clears the stored one; its options go with it through ON DELETE CASCADE.
     */
    override suspend fun applyPassenger(passenger: PassengerEntity?) {
        if (passenger != null) {
            db.getPassengerDao().insertPassenger(passenger)
        } else {
            // Runs in a write transaction (not read-only) and removes every passenger row, not
            // just one.
            performSuspending(db, false, true) { connection ->
                connection.prepare("DELETE FROM `passenger`").use { it.step() }
            }
        }
    }

    // Both queries share one read-only transaction, so the options match the passenger read just
    // before.
    override suspend fun loadOptions(): PassengerAndOptions? =
        performSuspending(db, true, true) { connection ->
            val passenger = connection.prepare(
                "SELECT `id`, `passenger_type_id`, `passenger_first_name`, `passenger_last_name` FROM `passenger` LIMIT 1"
            ).use { statement ->
                if (!statement.step()) return@use null
                // A name exists only when both first-name and last-name columns are non-null; one
                // missing gives null.
                val name = if (statement.isNull(2) || statement.isNull(3)) null
                else PassengerEntity.PassengerName(statement.getText(2), statement.getText(3))
                PassengerEntity(statement.getInt(0), statement.getText(1), name)
            } ?: return@performSuspending null
            // The passenger id is bound at index 1, since SQLite bind indexes are 1-based while
            // column reads are 0-based.
            val options = connection.prepare(
                "SELECT `id`, `passenger_id`, `option_id`, `passenger_option_value_type`, `passenger_option_value` FROM `sylaVo` WHERE `passenger_id` = ?"
            ).use { statement ->
                statement.bindInt(1, passenger.id)
                // Rows keep the query's order; a passenger with no options gets an empty list.
                buildList {
                    while (statement.step()) {
                        add(
                            PassengerOptionEntity(
                                id = statement.getInt(0),
                                passengerId = statement.getInt(1),
                                optionId = statement.getText(2),
                                optionValue = PassengerOptionEntity.PassengerOptionValue(
                                    type = statement.getInt(3),
                                    value = if (statement.isNull(4)) null else statement.getText(4),
                                ),
                            )
                        )
                    }
                }
            }
            PassengerAndOptions(passenger, options)
        }
}
