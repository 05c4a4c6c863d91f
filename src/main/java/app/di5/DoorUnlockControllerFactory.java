/*
 * Dagger Factory that builds a DoorUnlockController from five providers: a MutableStateFlow, a
 * CoroutineScope, a PublishSubject signaler, a DoorUnlocker and a PhoneNumberSource. create stores
 * the providers once. Each get() reads every provider again and passes the values to newInstance,
 * which is the one place the controller constructor is called. newInstance can also be called
 * directly when all five dependencies are already built.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlinx.coroutines.CoroutineScope;

import ride.display.DoorUnlocker;
import ride.display.PhoneNumberSource;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DoorUnlockControllerFactory implements Factory<DoorUnlockController> {
    private final Provider<DoorUnlocker> doorUnlockerProvider;
    private final Provider<MutableStateFlow> stateProvider;
    private final Provider<PhoneNumberSource> phoneNumberSourceProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<PublishSubject> signalerProvider;

    /**
     * The parameter order (state, scope, signaler, unlocker, phone source) is not the field
     * declaration order. create, get and newInstance all use this same order, so keep them in step
     * when a dependency is added or removed.
     */
    private DoorUnlockControllerFactory(Provider<MutableStateFlow> provider, Provider<CoroutineScope> provider2, Provider<PublishSubject> provider3, Provider<DoorUnlocker> provider4, Provider<PhoneNumberSource> provider5) {
        this.stateProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.signalerProvider = provider3;
        this.doorUnlockerProvider = provider4;
        this.phoneNumberSourceProvider = provider5;
    }

    @Override
    public DoorUnlockController get() {
        // Every call asks each provider anew and caches nothing here. Whether two controllers
        // share one state flow or subject depends on how those providers are scoped, not on this
        // factory.
        return newInstance(this.stateProvider.get(), this.coroutineScopeProvider.get(), this.signalerProvider.get(), this.doorUnlockerProvider.get(), this.phoneNumberSourceProvider.get());
    }

    public static DoorUnlockControllerFactory create(Provider<MutableStateFlow> provider, Provider<CoroutineScope> provider2, Provider<PublishSubject> provider3, Provider<DoorUnlocker> provider4, Provider<PhoneNumberSource> provider5) {
        return new DoorUnlockControllerFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static DoorUnlockController newInstance(MutableStateFlow state, CoroutineScope coroutineScope, PublishSubject signaler, DoorUnlocker doorUnlocker, PhoneNumberSource phoneNumberSource) {
        return new DoorUnlockController(state, coroutineScope, signaler, doorUnlocker, phoneNumberSource);
    }
}
