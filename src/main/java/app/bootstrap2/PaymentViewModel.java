package app.bootstrap2;

import android.content.Intent;

import f30.o_2;
import f30.u_2;

import app.mapping.BaseViewModel;

/**
 * Contract the payment screen observes: events, states and user actions.
 */
public abstract class PaymentViewModel extends BaseViewModel {
    /**
     * Same value as the base class code; onActivityResult receives the code to check against it.
     */
    public static final int REQUEST_CODE = BaseViewModel.BASE_REQUEST_CODE;

    public abstract o_2 getCancelEvent();

    public abstract o_2 getConfirmEvent();

    public abstract o_2 getErrorMessage();

    public abstract u_2 getIdleState();

    public abstract o_2 getPrepareEvent();

    public abstract o_2 getPreparingEvent();

    public abstract u_2 getSavedState();

    public abstract o_2 getSaveEvent();

    public abstract u_2 getSubmitState();

    public abstract u_2 getLoadingState();

    public abstract void setEmail(String str);

    public abstract void setPhone(String str);

    public abstract void onConfirm();

    public abstract void onError(String error);

    public abstract void onActivityResult(int requestCode, Intent data);
}
