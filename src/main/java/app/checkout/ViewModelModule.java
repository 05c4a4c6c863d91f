/*
 * Supplies the SavedStateHandle held by a SavedStateWrapper. checkNotNullFromProvides throws
 * NullPointerException if the wrapper's handle is null, so callers only ever receive a non-null
 * handle.
 */
package app.checkout;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

public abstract class ViewModelModule implements Factory {

    @NotNull
    public static SavedStateHandle provideViewModel(
            @NotNull SavedStateWrapper module
    ) {
        return Preconditions.checkNotNullFromProvides(module.getHandle());
    }
}
