/*
 * Declares one suspend operation that takes a String and a door state change request and completes
 * with ApiResult<Unit>.
 */
package app.network2;

import com.dormeria.lib.api.v1.models.ApiDoorStateChangeRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DoorStateApi {
    Object requestDoorStateChange(String str, ApiDoorStateChangeRequest apiDoorStateChangeRequest, Continuation<? super ApiResult<Unit>> continuation);
}
