/*
 * Suspending call on a product and a scheduled departure time, in Continuation-passing form.
 */
package app.booking;

import app.display.DepartureTime;

import com.dormeria.lib.api.v1.models.ApiProduct;

public interface ProductSuspendLoader {
    Object invoke(ApiProduct product, DepartureTime.Scheduled departureTime, kotlin.coroutines.Continuation continuation);
}
