/*
 * Dagger Factory that wraps the MutableStateFlow from its single provider in a new
 * FollowStateStore on each get().
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FollowStateStoreFactory implements Factory<FollowStateStore> {
    private final Provider<MutableStateFlow> stateProvider;

    private FollowStateStoreFactory(Provider<MutableStateFlow> provider) {
        this.stateProvider = provider;
    }

    @Override
    public FollowStateStore get() {
        // Nothing is cached here, so whether several stores share one state flow is decided by the
        // provider's scoping alone.
        return newInstance(this.stateProvider.get());
    }

    public static FollowStateStoreFactory create(Provider<MutableStateFlow> provider) {
        return new FollowStateStoreFactory(provider);
    }

    public static FollowStateStore newInstance(MutableStateFlow state) {
        return new FollowStateStore(state);
    }
}
