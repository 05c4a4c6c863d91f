/*
 * Suspending fetch whose continuation gets a Result parameterised by a List of T and a TextRef.
 */
package api;

import kotlin.coroutines.Continuation;

public interface ListFetcher<T> {
    Object fetchItem(Continuation<? super app.result.Result<java.util.List<T>, app.text.TextRef>> continuation);
}
