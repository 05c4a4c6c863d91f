/*
 * Suspending load by key and page number, in Continuation-passing form.
 */
package app.booking;

public interface PagedLoader {
    Object load(String key, int page, kotlin.coroutines.Continuation continuation);
}
