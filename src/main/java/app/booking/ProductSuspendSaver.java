/*
 * Suspending call on booking constraints and a product, in Continuation-passing form.
 */
package app.booking;

import app.constraints.BookingConstraints;

import com.dormeria.lib.api.v1.models.ApiProduct;

public interface ProductSuspendSaver {
    Object invoke(BookingConstraints constraints, ApiProduct product, kotlin.coroutines.Continuation continuation);
}
