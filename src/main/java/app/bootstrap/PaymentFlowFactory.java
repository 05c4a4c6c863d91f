/*
 * Dagger factory that builds a SessionRepository through the session module's
 * provideBootstrapRepository, fed by four providers. create only stores the providers, and nothing
 * is resolved until get. get pulls one value from each provider in a fixed order and hands them to
 * the static providePaymentFlow. That static method can also be called directly with ready
 * instances, and it throws if the module returns null.
 */
package app.bootstrap;

import app.network2.PassengerService;

import auth.AuthSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.BootstrapService;

public final class PaymentFlowFactory implements Factory<SessionRepository> {
    private final SessionModule factory;
    /**
     * Supplies the PassengerService passed first; the field names in this class do not match the
     * types they hold.
     */
    private final Provider<PassengerService> sessionProvider;
    /**
     * Supplies the BootstrapService passed second.
     */
    private final Provider<BootstrapService> configProvider;
    /**
     * Supplies the LogoutListener passed third.
     */
    private final Provider<LogoutListener> resourcesProvider;
    /**
     * Supplies the AuthSession passed last.
     */
    private final Provider<AuthSession> analyticsProvider;

    private PaymentFlowFactory(SessionModule module,
                              Provider<PassengerService> sessionProvider,
                              Provider<BootstrapService> configProvider,
                              Provider<LogoutListener> resourcesProvider,
                              Provider<AuthSession> analyticsProvider) {
        this.factory = module;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static PaymentFlowFactory create(SessionModule module,
                                           Provider<PassengerService> sessionProvider,
                                           Provider<BootstrapService> configProvider,
                                           Provider<LogoutListener> resourcesProvider,
                                           Provider<AuthSession> analyticsProvider) {
        return new PaymentFlowFactory(module, sessionProvider, configProvider, resourcesProvider, analyticsProvider);
    }

    public static SessionRepository providePaymentFlow(SessionModule module,
                                                   PassengerService passengerService,
                                                   BootstrapService bootstrapService,
                                                   LogoutListener logoutListener,
                                                   AuthSession authSession) {
        return Preconditions.checkNotNullFromProvides(module.provideBootstrapRepository(
                passengerService,
                bootstrapService,
                logoutListener,
                authSession));
    }

    @Override
    public SessionRepository get() {
        // Each get asks every provider again, so any sharing of the returned objects depends on
        // those providers.
        return providePaymentFlow(
                factory,
                sessionProvider.get(),
                configProvider.get(),
                resourcesProvider.get(),
                analyticsProvider.get());
    }
}
