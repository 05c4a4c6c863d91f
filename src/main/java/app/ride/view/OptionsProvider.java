/*
 * Dagger factory that supplies an RxJava Subject made by RideStatusStore.createSignaler; get
 * passes its stored store to the static provideOptions.
 */
package app.ride.view;

import io.reactivex.rxjava3.subjects.Subject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptionsProvider implements Factory {

    private final RideStatusStore store;


    private OptionsProvider(RideStatusStore store) {
        this.store = store;
    }

    public static OptionsProvider create(RideStatusStore store) {
        return new OptionsProvider(store);
    }

    public static Subject provideOptions(RideStatusStore store) {
        // createSignaler is called again on every request, so the store decides whether callers
        // share one Subject; a null result throws.
        return (Subject) Preconditions.checkNotNullFromProvides(store.createSignaler());
    }

  @Override
  public Subject get() {
        return provideOptions(this.store);
    }
}
