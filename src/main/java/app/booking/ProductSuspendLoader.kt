package app.booking

import actions.InquireDateTimeValidityAction
import app.booking.model.DateTimeValidity
import app.display.DepartureTime
import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Kotlin form of ProductSuspendLoader.java (beside it), so implementers can declare the suspend
 * member: checks a fixed departure time of a product. The date selection calls it as its
 * validity inquiry.
 */
interface ProductSuspendLoader : InquireDateTimeValidityAction {
    suspend fun loadProduct(
        product: ApiProduct,
        departureTime: DepartureTime.FixedTime,
    ): Result<DateTimeValidity, Status>

    override suspend fun invoke(
        product: ApiProduct,
        departure: DepartureTime.FixedTime,
    ): Result<DateTimeValidity, Status> = loadProduct(product, departure)
}
