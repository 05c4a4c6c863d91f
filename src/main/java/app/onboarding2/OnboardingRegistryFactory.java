/*
 * Factory that assembles a new RegistrationFlowInitAction from five providers. On every get() they
 * are read as PaymentsAction, PermissionsAction, PaymentsDataSource, GetPrivacyPolicyAction and
 * StepType, and passed to the constructor in that order.
 */
package app.onboarding2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingRegistryFactory implements Factory {
    /**
     * Field declaration order differs from argument order, but the constructor assigns by
     * position: the nth provider given to create() lands in the field named for n.
     */
    private final Provider firstProvider;
    private final Provider fifthProvider;
    private final Provider fourthProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    private OnboardingRegistryFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    public static OnboardingRegistryFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new OnboardingRegistryFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static RegistrationFlowInitAction provideRegistry(PaymentsAction paymentsAction, PermissionsAction permissionsAction, PaymentsDataSource paymentsDataSource, GetPrivacyPolicyAction suspendResultProvider, StepType stepType) {
        return new RegistrationFlowInitAction(paymentsAction, permissionsAction, paymentsDataSource, suspendResultProvider, stepType);
    }

    @Override
    public RegistrationFlowInitAction get() {
        // Each cast pins its provider to one type. The fifth provider supplies a StepType
        // constant, DETAILS, PAYMENTS or PERMISSIONS, which is passed through unchanged, and a
        // wrongly ordered create() fails here with ClassCastException.
        return provideRegistry((PaymentsAction) this.firstProvider.get(), (PermissionsAction) this.secondProvider.get(), (PaymentsDataSource) this.thirdProvider.get(), (GetPrivacyPolicyAction) this.fourthProvider.get(), (StepType) this.fifthProvider.get());
    }
}
