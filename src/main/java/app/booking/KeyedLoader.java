/*
 * Suspending load by string key, in Kotlin Continuation-passing form.
 */
package app.booking;

public interface KeyedLoader {
    Object load(String key, kotlin.coroutines.Continuation continuation);
}
