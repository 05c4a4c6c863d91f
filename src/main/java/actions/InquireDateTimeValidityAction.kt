package actions

import app.booking.model.DateTimeValidity
import app.display.DepartureTime
import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Asks the backend whether [departure] can be booked for [product].
 */
fun interface InquireDateTimeValidityAction {
    suspend operator fun invoke(
        product: ApiProduct,
        departure: DepartureTime.FixedTime,
    ): Result<DateTimeValidity, Status>
}
