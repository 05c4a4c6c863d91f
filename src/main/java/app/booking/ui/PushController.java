package app.booking.ui;

import app.balance.PaymentMethod;

import f30.o_2;

/**
 * setMessage takes a PaymentMethod; the other members are clear plus getters.
 */
public interface PushController {
    void clear();
    o_2 getCountFlow();
    o_2 getErrorFlow2();
    o_2 getEventFlow2();
    o_2 getSettingsFlow2();
    o_2 getStatusFlow2();
    void setMessage(PaymentMethod message);
}
