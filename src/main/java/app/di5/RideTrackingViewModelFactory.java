/*
 * Dagger Factory that creates a RideTrackingViewModel from a ride id, a VehiclePositionSource, a
 * MutableStateFlow and a CoroutineScope. Each get() reads all four providers and passes the values
 * to newInstance, which is the single place the constructor is called.
 */
package app.di5;

import app.vehicleposition.VehiclePositionSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RideTrackingViewModelFactory implements Factory<RideTrackingViewModel> {
    private final Provider<MutableStateFlow> stateProvider;
    private final Provider<VehiclePositionSource> vehiclePositionSourceProvider;
    private final Provider<String> rideIdProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;

    /**
     * Providers arrive in the constructor's order (id, source, state, scope), not in field
     * declaration order.
     */
    private RideTrackingViewModelFactory(Provider<String> provider, Provider<VehiclePositionSource> provider2, Provider<MutableStateFlow> provider3, Provider<CoroutineScope> provider4) {
        this.rideIdProvider = provider;
        this.vehiclePositionSourceProvider = provider2;
        this.stateProvider = provider3;
        this.coroutineScopeProvider = provider4;
    }

    @Override
    public RideTrackingViewModel get() {
        // No instance is cached, so each call yields a new view model. Its state and scope are
        // whatever the providers hand out at that moment.
        return newInstance(this.rideIdProvider.get(), this.vehiclePositionSourceProvider.get(), this.stateProvider.get(), this.coroutineScopeProvider.get());
    }

    public static RideTrackingViewModelFactory create(Provider<String> provider, Provider<VehiclePositionSource> provider2, Provider<MutableStateFlow> provider3, Provider<CoroutineScope> provider4) {
        return new RideTrackingViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static RideTrackingViewModel newInstance(String rideId, VehiclePositionSource vehiclePositionSource, MutableStateFlow state, CoroutineScope coroutineScope) {
        return new RideTrackingViewModel(rideId, vehiclePositionSource, state, coroutineScope);
    }
}
