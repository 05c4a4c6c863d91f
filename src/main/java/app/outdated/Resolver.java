package app.outdated;

import kotlin.coroutines.Continuation;

public interface Resolver {

  /**
   * The return type is Object, so callers must cast the result themselves.
   */
  Object resolve(Continuation continuation);
}
