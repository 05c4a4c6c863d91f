/*
 * Abstract ViewModel contract that exposes an event StateFlow plus route, tracking and UI flows,
 * with actions to clear an error, select a discount item, record the last update time and submit a
 * payment method.
 */
package app.tracking2;

import androidx.lifecycle.ViewModel;

import app.balance.PaymentMethod;

import java.time.Instant;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class StateViewModel extends ViewModel {
    public abstract StateFlow getEventFlow();

    public abstract Flow getRouteState();

    public abstract Flow getTrackingState();

    public abstract Flow getUiState();

    public abstract void clearError();

    public abstract void select(PersonalDiscountItem personalDiscountItem);

    public abstract void setLastUpdated(Instant instant);

    public abstract void submit(PaymentMethod paymentMethod);
}
