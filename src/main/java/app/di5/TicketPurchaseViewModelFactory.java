/*
 * Dagger Factory for TicketPurchaseViewModel. It combines a PublishSubject signaler, a
 * CoroutineScope, a MutableStateFlow, a TicketingObserver and a PersistedValue used for dialog
 * persistence. get() pulls each value from its provider on every call and passes them to
 * newInstance, the only place that invokes the view model constructor.
 */
package app.di5;

import app.prefs.PersistedValue;

import app.voucher.sync.TicketingObserver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TicketPurchaseViewModelFactory implements Factory<TicketPurchaseViewModel> {
    private final Provider<PublishSubject> signalerProvider;
    private final Provider<PersistedValue> dialogPersistenceProvider;
    private final Provider<MutableStateFlow> stateProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<TicketingObserver> ticketingObserverProvider;

    /**
     * The constructor order (subject, scope, state, observer, persisted value) is not the field
     * order. create and get both follow it, so change all three together.
     */
    private TicketPurchaseViewModelFactory(Provider<PublishSubject> provider, Provider<CoroutineScope> provider2, Provider<MutableStateFlow> provider3, Provider<TicketingObserver> provider4, Provider<PersistedValue> provider5) {
        this.signalerProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.stateProvider = provider3;
        this.ticketingObserverProvider = provider4;
        this.dialogPersistenceProvider = provider5;
    }

    @Override
    public TicketPurchaseViewModel get() {
        // There is no memoization, so two get() calls produce two view models. They share
        // dependencies only when the providers return shared instances.
        return newInstance(this.signalerProvider.get(), this.coroutineScopeProvider.get(), this.stateProvider.get(), this.ticketingObserverProvider.get(), this.dialogPersistenceProvider.get());
    }

    public static TicketPurchaseViewModelFactory create(Provider<PublishSubject> provider, Provider<CoroutineScope> provider2, Provider<MutableStateFlow> provider3, Provider<TicketingObserver> provider4, Provider<PersistedValue> provider5) {
        return new TicketPurchaseViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static TicketPurchaseViewModel newInstance(PublishSubject signaler, CoroutineScope coroutineScope, MutableStateFlow state, TicketingObserver observer, PersistedValue dialogPersistence) {
        return new TicketPurchaseViewModel(signaler, coroutineScope, state, observer, dialogPersistence);
    }
}
