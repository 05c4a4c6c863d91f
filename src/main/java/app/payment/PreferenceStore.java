/*
 * Returns one PaymentMethod for a given collection, and saves one.
 */
package app.payment;

import app.balance.PaymentMethod;

import java.util.Collection;

public interface PreferenceStore {
    PaymentMethod loadRecords(Collection paymentMethods, boolean allowEmpty);

    void saveRecord(PaymentMethod paymentMethod);
}
