package app.passenger

import com.dormeria.feature.ride.creation.actions.util.PassengerOptionEntity

/**
 * A stored passenger option row.
 */
typealias OptionsEntity = PassengerOptionEntity
