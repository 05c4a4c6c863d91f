/*
 * Declares one suspending fetch that takes a raw list and completes through a continuation.
 */
package app.payment6;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface ListFetcher {

	Object fetchList(List list, Continuation continuation);
}
