/*
 * Declares a suspending fetch of a Result typed by a payment method list and a Status.
 */
package app.payment6;

import app.balance.PaymentMethod;
import app.result.Result;
import app.status.Status;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface ResultProvider {

	Object fetchResult(Continuation<? super Result<List<PaymentMethod>, Status>> continuation);
}
