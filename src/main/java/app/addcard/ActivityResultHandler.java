/*
 * Defines one coroutine-style handler for a request code and result intent.
 */
package app.addcard;

import android.content.Intent;

import kotlin.coroutines.Continuation;

public interface ActivityResultHandler {
    Object handleResult(int requestCode, Intent data, Continuation continuation);
}
