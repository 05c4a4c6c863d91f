package app.privacy

import consent.PrivacyAction
import consent.PrivacyState
import de.halfbit.knot3.Effect

/**
 * Reduces with [block] only in a state of type [S]; any other state stays as it is, with no action.
 */
internal inline fun <reified S : PrivacyState> PrivacyState.whenState(
    block: S.() -> Effect<PrivacyState, PrivacyAction>,
): Effect<PrivacyState, PrivacyAction> =
    if (this is S) block() else Effect.WithAction(this)
