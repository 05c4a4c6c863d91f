package app.di5;

import app.auth.di.BooleanAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

import t10.b_2;

public final class OnboardingSeenGateFactory implements Factory<OnboardingSeenGate> {
    private final Provider<BooleanAction> booleanActionProvider;
    private final Provider<b_2> knotProvider;

    /**
     * The parameter order must match create() and newInstance(): the boolean action first, then
     * the knot.
     */
    private OnboardingSeenGateFactory(Provider<BooleanAction> provider, Provider<b_2> provider2) {
        this.booleanActionProvider = provider;
        this.knotProvider = provider2;
    }

    @Override
    public OnboardingSeenGate get() {
        // Every get() reads both providers and returns a new gate.
        return newInstance(this.booleanActionProvider.get(), this.knotProvider.get());
    }

    public static OnboardingSeenGateFactory create(Provider<BooleanAction> provider, Provider<b_2> provider2) {
        return new OnboardingSeenGateFactory(provider, provider2);
    }

    public static OnboardingSeenGate newInstance(BooleanAction isOnboardingSeen, b_2 knot) {
        return new OnboardingSeenGate(isOnboardingSeen, knot);
    }
}
