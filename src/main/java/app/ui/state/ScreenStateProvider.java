/*
 * Static helper that takes CancelArgs from the holder; checkNotNullFromProvides throws if
 * getCancelArgs returns null, so callers never receive null.
 */
package app.ui.state;

import app.display.CancelArgs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ScreenStateProvider implements Factory<CancelArgs> {

    public static CancelArgs provideScreenState(CancelArgsHolder module) {
        return (CancelArgs) Preconditions.checkNotNullFromProvides(module.getCancelArgs());
    }
}
