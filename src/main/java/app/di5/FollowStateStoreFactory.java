package app.di5;

import dagger.internal.Factory;
import dagger.internal.Provider;

import u50.b0_2;

public final class FollowStateStoreFactory implements Factory<FollowStateStore> {
    private final Provider<b0_2> stateProvider;

    /**
     * The state is taken from the provider on each get() and never stored.
     */
    private FollowStateStoreFactory(Provider<b0_2> provider) {
        this.stateProvider = provider;
    }

    @Override
    public FollowStateStore get() {
        // Every get() returns a new store.
        return newInstance(this.stateProvider.get());
    }

    public static FollowStateStoreFactory create(Provider<b0_2> provider) {
        return new FollowStateStoreFactory(provider);
    }

    public static FollowStateStore newInstance(b0_2 state) {
        return new FollowStateStore(state);
    }
}
