/*
 * Callback shaped like a Kotlin suspend function yielding T: execute returns the value or a
 * suspension marker and resumes the continuation later.
 */
package app.screen;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendAwareCallback<T>
{
    @Nullable
    Object execute(@NotNull Continuation<? super T> continuation);
}
