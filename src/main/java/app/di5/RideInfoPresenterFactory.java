/*
 * Dagger Factory that assembles a RideInfoPresenter from five providers: the get-all-products
 * action, a TimeFormatter, a PublishSubject signaler, a MutableStateFlow and a CoroutineScope.
 * create stores the providers. get() reads each one on every call and forwards the values to
 * newInstance, which calls the presenter constructor in the same order.
 */
package app.di5;

import app.bootstrap3.GetAllProductsAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlinx.coroutines.CoroutineScope;

import ride.display.TimeFormatter;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RideInfoPresenterFactory implements Factory<RideInfoPresenter> {
    private final Provider<GetAllProductsAction> getAllProductsActionProvider;
    private final Provider<MutableStateFlow> stateProvider;
    private final Provider<PublishSubject> signalerProvider;
    private final Provider<TimeFormatter> formatDisplayTimesActionProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;

    /**
     * The parameter order (action, formatter, subject, state, scope) is not the field declaration
     * order. create, get and newInstance all follow this order, so keep them aligned when changing
     * dependencies.
     */
    private RideInfoPresenterFactory(Provider<GetAllProductsAction> provider, Provider<TimeFormatter> provider2, Provider<PublishSubject> provider3, Provider<MutableStateFlow> provider4, Provider<CoroutineScope> provider5) {
        this.getAllProductsActionProvider = provider;
        this.formatDisplayTimesActionProvider = provider2;
        this.signalerProvider = provider3;
        this.stateProvider = provider4;
        this.coroutineScopeProvider = provider5;
    }

    @Override
    public RideInfoPresenter get() {
        // Each call reads five providers separately. Presenters share the subject, state or scope
        // only if those providers are scoped to return shared instances.
        return newInstance(this.getAllProductsActionProvider.get(), this.formatDisplayTimesActionProvider.get(), this.signalerProvider.get(), this.stateProvider.get(), this.coroutineScopeProvider.get());
    }

    public static RideInfoPresenterFactory create(Provider<GetAllProductsAction> provider, Provider<TimeFormatter> provider2, Provider<PublishSubject> provider3, Provider<MutableStateFlow> provider4, Provider<CoroutineScope> provider5) {
        return new RideInfoPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static RideInfoPresenter newInstance(GetAllProductsAction getAllProducts, TimeFormatter formatDisplayTimes, PublishSubject signaler, MutableStateFlow state, CoroutineScope coroutineScope) {
        return new RideInfoPresenter(getAllProducts, formatDisplayTimes, signaler, state, coroutineScope);
    }
}
