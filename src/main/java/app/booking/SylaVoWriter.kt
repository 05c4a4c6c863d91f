/*
 * Saves the passenger chosen for a ride into the store so it can be restored later. On the
 * dispatcher, the name is cleared when prefillName is false. The passenger and its options are
 * then mapped by SolroLioMapper and written in one updateSylaVo call.
 */
package app.booking

import app.constraints.BookingConstraints
import app.display.Passenger
import app.passenger.SylaVoStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SylaVoWriter @JvmOverloads constructor(
    private val passengerAndOptionsDao: SylaVoStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RideActionHandler {

    override suspend fun saveOptions(
        passenger: Passenger,
        constraints: BookingConstraints?,
    ) {
        withContext(dispatcher) {
            // Null constraints keep the name, and only an explicit false prefillName removes it.
            val resolvedPassenger =
                passenger.takeIf { constraints?.prefillName ?: true }
                    ?: passenger.copy(name = null)

            val state =
                SolroLioMapper.toPresentationState(
                    resolvedPassenger,
                )

            val options =
                SolroLioMapper.toPresentationList(
                    resolvedPassenger.options,
                )

            // SylaVoSource reads this store back through loadOptions. There, the stored
            // passenger is revalidated against the current constraints.
            passengerAndOptionsDao.updateSylaVo(
                passenger = state,
                options = options,
            )
        }
    }
}
