/*
 * Factory that creates a PaymentMethodsChecker from a SessionRepository, a StepAction and a
 * BooleanSupplier, pulling each from its own provider every time get() runs.
 */
package app.onboarding2;

import app.bootstrap.SessionRepository;
import marketing.BooleanSupplier;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetupFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    private SetupFactory(Provider provider, Provider provider2, Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static SetupFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new SetupFactory(provider, provider2, provider3);
    }

    public static PaymentMethodsChecker provideSetup(SessionRepository sessionRepository, StepAction stepAction, BooleanSupplier booleanSupplier) {
        return new PaymentMethodsChecker(sessionRepository, stepAction, booleanSupplier);
    }

    @Override
    public PaymentMethodsChecker get() {
        // Provider order matters: first SessionRepository, then StepAction, then BooleanSupplier.
        // A misordered create() call only fails here, with a ClassCastException.
        return provideSetup((SessionRepository) this.firstProvider.get(), (StepAction) this.secondProvider.get(), (BooleanSupplier) this.thirdProvider.get());
    }
}
