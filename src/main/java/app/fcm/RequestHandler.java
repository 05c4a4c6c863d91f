/*
 * Takes an identifier and a Continuation that receives a Result typed over Unit and Status.
 */
package app.fcm;

import app.result.Result;
import app.status.Status;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RequestHandler {
  Object fetch(String identifier, Continuation<? super Result<Unit, Status>> continuation);
}
