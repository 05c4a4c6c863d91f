package app.tos

import io.reactivex.rxjava3.core.Observable

/**
 * Emits when the user has not accepted the current terms of service.
 */
interface TosState {
    val notAcceptedFlow: Observable<Unit>

    /** The main screen shows the terms on each emission. */
    val showTermsOfService: Observable<Unit>
        get() = notAcceptedFlow
}
