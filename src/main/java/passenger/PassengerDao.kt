/*
 * Room data access for saving a passenger and its option rows. Both inserts are suspend functions,
 * so callers run them from a coroutine.
 */
package passenger

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.dormeria.feature.ride.creation.actions.util.PassengerEntity
import com.dormeria.feature.ride.creation.actions.util.PassengerOptionEntity

/**
 * Writes the stored passenger and its options.
 */
@Dao
interface PassengerDao {

    /**
     * A row whose primary key already exists is replaced instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassenger(passenger: PassengerEntity)

    /**
     * Uses the same replace-on-conflict rule for each option row in the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSylaVo(passengerId: Int, sylaVo: List<PassengerOptionEntity>)
}
