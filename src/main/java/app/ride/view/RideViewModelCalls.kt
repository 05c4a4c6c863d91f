package app.ride.view

import app.drawer.DrawerRepository
import app.format.TimeProvider
import app.time.Timestamp
import de.halfbit.knot3.CompositeKnot

/** The time RideViewModel stamps its items with: the provider's current time. */
internal val TimeProvider.currentTimestamp: Timestamp
    get() = now()

/** Ends the ride knot with the view model. */
internal fun CompositeKnot<*>.onStop() {
    dispose()
}

/** Moves the drawer back to its peek (closed) position. */
internal fun DrawerRepository.animateToPeek() {
    close()
}
