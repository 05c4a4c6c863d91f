/*
 * Abstract view model contract that extends BaseViewModel. Screen state such as title, items,
 * loading, error and selection is exposed as RxJava Observables, while routing is exposed as a
 * StateFlow. Commands load or update passengers, select driver data, submit a payment method, and
 * refresh, retry, reset or clear the screen or handle a back press.
 */
package passenger.options;

import app.display.Passenger;

import app.balance.PaymentMethod;

import io.reactivex.rxjava3.core.Observable;

import kotlinx.coroutines.flow.StateFlow;

import app.ui.BaseViewModel;

public abstract class ScreenViewModel extends BaseViewModel {
    /**
     * TAG reads BaseViewModel.DEFAULT_TAG, so it carries the base class value instead of a
     * separate one.
     */
    public static final int TAG = BaseViewModel.DEFAULT_TAG;

    public abstract Observable getActionState();

    public abstract Observable getCountFlow();

    public abstract Observable getEmptyState();

    public abstract Observable getErrorState();

    public abstract Observable getFilterFlow();

    public abstract Observable getHeaderState();

    public abstract Observable getItemsFlow();

    public abstract Observable getLoadingState();

    public abstract StateFlow getRouteFlow();

    public abstract Observable getSelectionFlow();

    public abstract Observable getSubtitleState();

    public abstract Observable getTitleState();

    public abstract void load(Passenger passenger);

    public abstract void clear();

    public abstract void refresh();

    public abstract void reset();

    public abstract void retry();

    public abstract void select(DriverData driverData);

    public abstract void submit(PaymentMethod paymentMethod);

    public abstract void updateItem(int i, Passenger passenger);

    /** Leaves the screen; the view model decides what the back press applies first. */
    public abstract void onBackPressed();
}
