/*
 * Each isValid overload forwards to isSelectable or accepts, so implementers supply just those two
 * checks; both typealiases name this same interface.
 */
package app.bookings2

import api.models.Ride
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Checks products and bookings against a product's fixed stations.
 */
interface BookingFilter {
    fun isSelectable(product: ApiProduct): Boolean

    fun accepts(booking: Ride, product: ApiProduct): Boolean

    fun isValid(product: ApiProduct): Boolean = isSelectable(product)

    fun isValid(booking: Ride, product: ApiProduct): Boolean = accepts(booking, product)
}

typealias BookingValidator = BookingFilter

typealias ReBookingValidator = BookingFilter
