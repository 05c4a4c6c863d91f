/*
 * Abstract contract for a payment form's view model. Reactive streams expose events and states,
 * while setters and callbacks take in user input, confirmation, errors and activity results.
 */
package app.bootstrap2;

import android.content.Intent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import app.mapping.BaseViewModel;

public abstract class PaymentViewModel extends BaseViewModel {
    /**
     * Reuses the base class's request code value rather than defining a new one.
     */
    public static final int REQUEST_CODE = BaseViewModel.BASE_REQUEST_CODE;

    public abstract Observable getCancelEvent();

    public abstract Observable getConfirmEvent();

    public abstract Observable getErrorMessage();

    public abstract Single getIdleState();

    public abstract Observable getPrepareEvent();

    public abstract Observable getPreparingEvent();

    public abstract Single getSavedState();

    public abstract Observable getSaveEvent();

    public abstract Single getSubmitState();

    public abstract Single getLoadingState();

    public abstract void setEmail(String str);

    public abstract void setPhone(String str);

    public abstract void onConfirm();

    public abstract void onError(String error);

    public abstract void onActivityResult(int requestCode, Intent data);
}
