package app.bootstrap2

import de.halfbit.knot3.Knot
import io.reactivex.rxjava3.core.Observable

/** The SEPA knot's state stream under the getter name the presenter reads. */
internal fun <S : Any, C : Any> Knot<S, C>.getState(): Observable<S> = state

/** Preparing, Confirming and Saving count as in flight; Idle and Saved do not. */
internal val SaveState.isInFlight: Boolean get() = isInFlight(this)
