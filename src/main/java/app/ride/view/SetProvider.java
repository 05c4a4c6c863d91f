/*
 * Dagger factory that builds a CompositeKnot through RideStatusStore.createKnot from a Set
 * resolved by a second provider. get resolves that Set on every call, casts it and passes both to
 * provideSet.
 */
package app.ride.view;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.halfbit.knot3.CompositeKnot;

public final class SetProvider implements Factory
{
  private final RideStatusStore store;

    private final Provider set;

    private SetProvider(RideStatusStore store, Provider set) {
        this.store = store;
        this.set = set;
    }

    @Override
  public CompositeKnot get() {
        return provideSet(this.store, (Set)this.set.get());
    }

    public static SetProvider create(RideStatusStore store, Provider set) {
        return new SetProvider(store, set);
    }

    public static CompositeKnot provideSet(RideStatusStore store, Set set) {
        // A null knot from the store throws here; the Set is passed through unchecked, so its
        // contents come entirely from the set provider.
        return (CompositeKnot) Preconditions.checkNotNullFromProvides(store.createKnot(set));
    }
}
