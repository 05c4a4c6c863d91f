/*
 * Factory that builds a new PaymentsDataSourceImpl on each get() from three providers read in a
 * fixed order: a ResultProvider, a FindPreferredPaymentMethodAction and a StepAction. The static
 * provideCoordinator does the same construction for callers that already hold the three values.
 */
package app.onboarding2;

import app.payment6.FindPreferredPaymentMethodAction;
import app.payment6.ResultProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoordinatorFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    private CoordinatorFactory(Provider provider, Provider provider2, Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static CoordinatorFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new CoordinatorFactory(provider, provider2, provider3);
    }

    public static PaymentsDataSourceImpl provideCoordinator(ResultProvider resultProvider, FindPreferredPaymentMethodAction findPreferredPaymentMethodAction, StepAction stepAction) {
        return new PaymentsDataSourceImpl(resultProvider, findPreferredPaymentMethodAction, stepAction);
    }

    @Override
    public PaymentsDataSourceImpl get() {
        // The provider order must match the create() arguments. Swapping two providers makes the
        // casts throw ClassCastException when get() runs, not at create().
        return provideCoordinator((ResultProvider) this.firstProvider.get(), (FindPreferredPaymentMethodAction) this.secondProvider.get(), (StepAction) this.thirdProvider.get());
    }
}
