/*
 * Dagger factory that returns the store's RideMode; get forwards to the static provideState, which
 * throws when getRideMode returns null. Nothing is cached here, so each call reads the store
 * again.
 */
package app.ride.view;

import app.model.RideMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateProvider
  implements Factory
{
  private final RideStatusStore store;

  private StateProvider(RideStatusStore store)
  {
    this.store = store;
  }

  @Override
  public RideMode get() {
    return provideState(this.store);
  }

  public static StateProvider create(RideStatusStore store) {
    return new StateProvider(store);
  }

  public static RideMode provideState(RideStatusStore store) {
    return (RideMode) Preconditions.checkNotNullFromProvides(store.getRideMode());
  }
}
