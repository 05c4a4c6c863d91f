/*
 * Coroutine-style hook taking an activity result's request code and returned Intent.
 */
package app.bootstrap2;

import android.content.Intent;

import kotlin.coroutines.Continuation;

public interface ActivityResultHandler {
    Object onActivityResult(int requestCode, Intent data, Continuation continuation);
}
