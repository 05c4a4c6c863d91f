/*
 * Callbacks for start, stop and end, for adding a payment method of a given type, and for a
 * changed selected item.
 */
package app.payment.selector;

import app.payment6.PaymentMethodHandler;

public interface PlaybackCallbacks {
  void onEnd();

  void onAddPaymentMethod(PaymentMethodHandler.PaymentMethodType description);

  void onChange(SelectableItem info);

  void onStop();

  void onStart();
}
