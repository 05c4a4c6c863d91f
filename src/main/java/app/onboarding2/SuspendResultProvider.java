/*
 * Single suspend operation as seen from Java: execute returns the T result directly or a
 * suspension marker, completing later through the continuation.
 */
package app.onboarding2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendResultProvider<T> {

    @Nullable
    Object execute(@NotNull Continuation<? super T> continuation);
}
