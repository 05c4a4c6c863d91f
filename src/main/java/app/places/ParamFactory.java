package app.places;

import kotlin.coroutines.Continuation;

public interface ParamFactory {
  /**
   * Creates a value from a string, also taking an Continuation continuation.
   */
  Object create(String value, Continuation continuation);
}
