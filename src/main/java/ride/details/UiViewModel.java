/*
 * Declares an AndroidX ViewModel that refreshes, handles a chosen payment method and clears its
 * state.
 */
package ride.details;

import androidx.lifecycle.ViewModel;

import app.balance.PaymentMethod;

public abstract class UiViewModel extends ViewModel {
    public abstract void refresh();
    public abstract void handleEvent(PaymentMethod paymentMethod);
    public abstract void clearState();
}
