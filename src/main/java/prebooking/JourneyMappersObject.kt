package prebooking

import api.models.BookedSolution

/**
 * The journey checks under the object name the booking's ride update feature calls them by.
 */
object JourneyMappers {
    /** True when no offered solution has a DRT leg, so none of them can be booked as a ride. */
    fun isUnbookable(solutions: List<BookedSolution>): Boolean = !solutions.anyTripHasDrt()
}
