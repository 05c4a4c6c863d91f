package app.booking

import app.booking.model.BookingOptions
import app.constraints.BookingConstraints
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Kotlin form of ProductSuspendSaver.java (beside it), so implementers can declare the suspend
 * member: builds the booking options of a product under the given constraints.
 */
interface ProductSuspendSaver {
    suspend fun saveProduct(constraints: BookingConstraints, product: ApiProduct): BookingOptions

    /** The name the booking flow calls it by. */
    suspend fun createBookingOptions(constraints: BookingConstraints, product: ApiProduct): BookingOptions =
        saveProduct(constraints, product)
}
