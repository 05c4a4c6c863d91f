/*
 * Holds the static UiViewModel provider. It has RideDetailsViewModelFactory create a view model
 * from the ride details data action and session store, and throws on null.
 */
package ride.details;

import app.payment6.SessionStore;
import app.presentation.deps.StreamRideDetailsDataAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScreenViewModelFactory implements Factory<UiViewModel> {

    public static UiViewModel provideViewModel(RideDetailsViewModelFactory factory, StreamRideDetailsDataAction deps, SessionStore store) {
        return Preconditions.checkNotNullFromProvides(factory.createViewModel(deps, store));
    }
}
