/*
 * Declares the abstract contract of a card-entry screen view model. Callers feed it card
 * parameters and activity results. They read its results, state, errors, events, loading and
 * navigation as RxJava observables, plus one Single.
 */
package app.addcard;

import android.content.Intent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.stripe.android.model.CardParams;

import app.mapping.BaseViewModel;

public abstract class BaseScreenViewModel extends BaseViewModel {

    /**
     * Re-exposes the base view model's default flags under this class.
     */
    public static final int defaultFlags = BaseViewModel.DEFAULT_FLAGS;

    public abstract Observable observeResults();
    public abstract void setSettings(CardParams params);
    public abstract void handleActivityResult(int requestCode, Intent data);
    public abstract Observable observeState();
    public abstract Observable observeErrors();
    public abstract Observable observeEvents();
    public abstract Observable observeLoading();
    public abstract Observable observeNavigation();
    public abstract Single observeFlow();
}
