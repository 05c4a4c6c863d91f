package app.booking.model

import app.time.Timestamp
import kotlinx.datetime.LocalDate
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Nothing here requires dates to fall between startDate and endDate.
 */
data class EldeZo(
    val userEnabled: Boolean,
    val dates: List<LocalDate>,
    val startDate: Timestamp,
    val endDate: Timestamp,
)

/** Whether the booking is a ride series: one is set up and the user switched it on. */
@OptIn(ExperimentalContracts::class)
fun isEldeZo(eldeZo: EldeZo?): Boolean {
    contract { returns(true) implies (eldeZo != null) }
    return eldeZo != null && eldeZo.userEnabled
}
