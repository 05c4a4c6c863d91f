package app.di5

import app.ride.model.RideState
import extensions.flatMapMaybe2
import f30.o_2

/**
 * Maps every state to positionData.current(); nothing here checks whether the ride is active.
 */
fun o_2<RideState>.distinctActiveStates() =
    flatMapMaybe2(this) { it.positionData.current() }.q()
