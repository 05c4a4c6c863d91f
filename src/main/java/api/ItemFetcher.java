/*
 * Suspending contract: fetchItems resumes its continuation with a Result parameterised by T and
 * TextRef.
 */
package api;

import kotlin.coroutines.Continuation;

public interface ItemFetcher<T> {
    Object fetchItems(Continuation<? super app.result.Result<T, app.text.TextRef>> continuation);
}
