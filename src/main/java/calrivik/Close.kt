/*
 * Immutable value holding an optional ride identifier, which may be null.
 */
package calrivik

data class Close(
  val rideId: String?
)
