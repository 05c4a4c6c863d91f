/*
 * Contract that turns a product, a departure time and an EldeZo value into a TimePickerConfig.
 */
package app.booking;

import app.booking.model.EldeZo;
import app.booking.model.TimePickerConfig;
import app.display.DepartureTime;

import com.dormeria.lib.api.v1.models.ApiProduct;

public interface OfferBuilder {
    TimePickerConfig buildOffer(ApiProduct product, DepartureTime departureTime, EldeZo eldeZo);
}
