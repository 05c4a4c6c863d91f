package app.booking.ui;

import app.balance.PaymentMethod;

import io.reactivex.rxjava3.core.Observable;

/**
 * setMessage takes a PaymentMethod; the other members are clear plus getters.
 */
public interface PushController {
    void clear();
    Observable getCountFlow();
    Observable getErrorFlow2();
    Observable getEventFlow2();
    Observable getSettingsFlow2();
    Observable getStatusFlow2();
    void setMessage(PaymentMethod message);
}
