/*
 * Pairs one stored passenger with its list of option entities.
 */
package app.passenger

import com.dormeria.feature.ride.creation.actions.util.PassengerEntity

data class PassengerAndOptions(
    val passenger: PassengerEntity,
    val options: List<OptionsEntity>,
)
