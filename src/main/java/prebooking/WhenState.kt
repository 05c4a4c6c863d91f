package prebooking

import app.booking.model.PermissionState
import de.halfbit.knot3.Effect

/**
 * Reduces with [block] only in a state of type [S]; any other state stays as it is, with no action.
 */
internal inline fun <reified S : PermissionState> PermissionState.whenState(
    block: S.() -> Effect<PermissionState, Any>,
): Effect<PermissionState, Any> =
    if (this is S) block() else Effect.WithAction(this)
