/*
 * Single-method interface whose invoke returns a raw List with no element type.
 */
package app.places;

import java.util.List;

public interface ListSupplier {
  List invoke();
}
