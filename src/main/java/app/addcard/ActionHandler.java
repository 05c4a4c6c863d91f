/*
 * Defines one coroutine-style operation on card parameters, resumed through the passed
 * continuation.
 */
package app.addcard;

import kotlin.coroutines.Continuation;

import com.stripe.android.model.CardParams;

public interface ActionHandler {
    Object handleAction(CardParams params, Continuation continuation);
}
