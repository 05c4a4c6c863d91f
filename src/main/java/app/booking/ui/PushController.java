/*
 * Contract of five untyped RxJava Observable getters plus clear and setMessage(PaymentMethod). The
 * four getBooking defaults forward to the suffixed getters, so overriding, say, getStatusFlow2
 * also changes what getBookingStatusFlow returns.
 */
package app.booking.ui;

import app.balance.PaymentMethod;

import io.reactivex.rxjava3.core.Observable;

public interface PushController {
    void clear();
    Observable getCountFlow();
    Observable getErrorFlow2();
    Observable getEventFlow2();
    Observable getSettingsFlow2();
    Observable getStatusFlow2();
    void setMessage(PaymentMethod message);

    /** The booking flows under the names the booking screen delegate reads them by. */
    default Observable getBookingSettingsFlow() {
        return getSettingsFlow2();
    }

    default Observable getBookingStatusFlow() {
        return getStatusFlow2();
    }

    default Observable getBookingEventFlow() {
        return getEventFlow2();
    }

    default Observable getBookingErrorFlow() {
        return getErrorFlow2();
    }
}
