/*
 * Reduces a permission state to whether a point is being dragged.
 */
package prebooking

import app.booking.model.PermissionState
import app.convert.isDragging

class SelectionFlagMapper : (PermissionState) -> Boolean {
  override fun invoke(state: PermissionState) = state.isDragging
}
