/*
 * Dagger Factory that builds an OnboardingSeenGate from a BooleanAction and a Knot CompositeKnot.
 * get() reads both providers on every call and passes the values to newInstance in the
 * constructor's order, action first and knot second.
 */
package app.di5;

import app.auth.di.BooleanAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.halfbit.knot3.CompositeKnot;

public final class OnboardingSeenGateFactory implements Factory<OnboardingSeenGate> {
    private final Provider<BooleanAction> booleanActionProvider;
    private final Provider<CompositeKnot> knotProvider;

    private OnboardingSeenGateFactory(Provider<BooleanAction> provider, Provider<CompositeKnot> provider2) {
        this.booleanActionProvider = provider;
        this.knotProvider = provider2;
    }

    @Override
    public OnboardingSeenGate get() {
        return newInstance(this.booleanActionProvider.get(), this.knotProvider.get());
    }

    public static OnboardingSeenGateFactory create(Provider<BooleanAction> provider, Provider<CompositeKnot> provider2) {
        return new OnboardingSeenGateFactory(provider, provider2);
    }

    /**
     * Builds the gate straight from ready-made dependencies. get() goes through here as well, so
     * this is the only call to the constructor.
     */
    public static OnboardingSeenGate newInstance(BooleanAction isOnboardingSeen, CompositeKnot knot) {
        return new OnboardingSeenGate(isOnboardingSeen, knot);
    }
}
