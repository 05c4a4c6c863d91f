/*
 * Tracking service contract in which every method is a Kotlin suspend function seen from Java.
 * Each takes a Continuation for Unit and returns either a result or a suspension marker. The calls
 * cover clearing and fetching a session, fetching config, logging events and updating tags, plus
 * switches for debug mode, logging, opt-in and tracking.
 */
package app.tracking;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Tracker {

    @Nullable
    Object clearSession(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object fetchConfig(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object fetchSession(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object logEvent(@NotNull String event, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setDebugMode(boolean enabled, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setLoggingEnabled(boolean enabled, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setOptIn(boolean optIn, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setTrackingEnabled(boolean enabled, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object updateTags(@NotNull Collection<String> tags, @NotNull Continuation<? super Unit> continuation);
}
