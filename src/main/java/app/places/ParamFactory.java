package app.places;

import n40.e_2;

public interface ParamFactory {
  /**
   * Creates a value from a string, also taking an e_2 continuation.
   */
  Object create(String value, e_2 continuation);
}
