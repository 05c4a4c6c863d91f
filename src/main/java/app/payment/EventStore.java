/*
 * Declares a Flow stream, a clear call and four methods that take a Continuation in Kotlin's
 * suspend style. fetchItem resolves to a Result holding either a PaymentMethod list or a Status.
 */
package app.payment;

import app.balance.PaymentMethod;
import app.result.Result;
import app.status.Status;
import java.util.List;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface EventStore {
    Flow stream();

    void clear();

    Object fetchItem(Continuation<? super Result<List<PaymentMethod>, Status>> continuation);

    Object saveValue(String id, Continuation continuation);

    Object loadValue(String id, Continuation continuation);

    Object putValue(String id, String value, Continuation continuation);
}
