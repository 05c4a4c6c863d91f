package app.fcm;

import kotlin.coroutines.Continuation;

public interface RequestHandler {
  /**
   * Kotlin suspend shape: returns the result or the coroutine suspended marker.
   */
  Object fetch(String identifier, Continuation continuation);
}
