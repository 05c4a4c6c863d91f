package app.di5

import app.model.RideState
import app.resources.AppResourceIds
import app.text.TextRef
import java.util.Optional

/**
 * Gives an empty Optional for an active purchase. Any other state gives the no-active-ride text.
 */
internal fun f30.o_2<RideState>.distinctOptionals(): f30.o_2<Optional<TextRef>> =
    Q {
        if (it is RideState.ActivePurchaseState) {
            Optional.empty()
        } else {
            Optional.of(TextRef.ofResource(AppResourceIds.noActiveRideText))
        }
    }.q()
