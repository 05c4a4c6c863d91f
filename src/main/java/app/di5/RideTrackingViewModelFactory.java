package app.di5;

import app.vehicleposition.VehiclePositionSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import r50.p0_2;

import u50.b0_2;

public final class RideTrackingViewModelFactory implements Factory<RideTrackingViewModel> {
    private final Provider<b0_2> stateProvider;
    private final Provider<VehiclePositionSource> vehiclePositionSourceProvider;
    private final Provider<String> rideIdProvider;
    private final Provider<p0_2> coroutineScopeProvider;

    /**
     * The parameter order here must match create(): ride id, position source, state, scope. The
     * fields are declared in a different order.
     */
    private RideTrackingViewModelFactory(Provider<String> provider, Provider<VehiclePositionSource> provider2, Provider<b0_2> provider3, Provider<p0_2> provider4) {
        this.rideIdProvider = provider;
        this.vehiclePositionSourceProvider = provider2;
        this.stateProvider = provider3;
        this.coroutineScopeProvider = provider4;
    }

    @Override
    public RideTrackingViewModel get() {
        // Every get() reads all four providers, including the ride id, and returns a new view
        // model.
        return newInstance(this.rideIdProvider.get(), this.vehiclePositionSourceProvider.get(), this.stateProvider.get(), this.coroutineScopeProvider.get());
    }

    public static RideTrackingViewModelFactory create(Provider<String> provider, Provider<VehiclePositionSource> provider2, Provider<b0_2> provider3, Provider<p0_2> provider4) {
        return new RideTrackingViewModelFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static, so the view model can be built from plain values without Providers.
     */
    public static RideTrackingViewModel newInstance(String rideId, VehiclePositionSource vehiclePositionSource, b0_2 state, p0_2 coroutineScope) {
        return new RideTrackingViewModel(rideId, vehiclePositionSource, state, coroutineScope);
    }
}
