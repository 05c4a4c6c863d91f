package app.tos

import io.reactivex.rxjava3.core.Observable

/**
 * Emits each time the backend reports that the current terms of service are not accepted.
 */
interface TosState {
    val notAcceptedFlow: Observable<Unit>
}
