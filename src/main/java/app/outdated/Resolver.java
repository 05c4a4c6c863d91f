/*
 * Single-method interface that takes an e_2 and returns an untyped Object.
 */
package app.outdated;

import n40.e_2;

public interface Resolver {

  Object resolve(e_2 continuation);
}
