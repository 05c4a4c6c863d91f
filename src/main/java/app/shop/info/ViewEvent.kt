package app.shop.info

import app.display.Passenger
import app.passenger2.ConstraintChange

/**
 * One-off events of NewRideSylaVoViewModel, sent through its events subject.
 */
internal sealed interface ViewEvent

internal data class AddPassenger(val change: ConstraintChange) : ViewEvent

internal data class Apply(val passengers: List<Passenger>) : ViewEvent

internal data object ShowReferralPrompt : ViewEvent

internal data object Cancel : ViewEvent
