/*
 * Persistence contract for a passenger and its options, which are loaded back together as one
 * optional pair.
 */
package app.passenger

import com.dormeria.feature.ride.creation.actions.util.PassengerEntity

interface SylaVoStore {

    suspend fun saveOptions(options: List<OptionsEntity>)

    suspend fun loadOptions(): PassengerAndOptions?

    suspend fun applyPassenger(passenger: PassengerEntity?)

    /**
     * Runs applyPassenger first and then saveOptions, passing each argument unchanged.
     */
    suspend fun updateSylaVo(
        passenger: PassengerEntity?,
        options: List<OptionsEntity>,
    ) {
        applyPassenger(passenger)
        saveOptions(options)
    }
}
