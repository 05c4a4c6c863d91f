package prebooking

import app.contract.ScopedFactoryHolder
import f30.o_2

class SnackbarEventsHolder(
    snackbarEventQueue: ScopedFactoryHolder
) : SnackbarEvents {

    /**
     * Observed once at construction, and every events() call returns this same instance.
     */
    private val snackbarEvents: o_2<Any> = snackbarEventQueue.observe()
    override fun events() = snackbarEvents
}
