/*
 * Exposes the provider's flow as notAcceptedFlow, reading it once at construction.
 */
package app.tos

import io.reactivex.rxjava3.core.Observable

class TosStateImpl(tosNotAcceptedProvider: TosNotAcceptedProvider) : TosState {

    override val notAcceptedFlow: Observable<Unit> = tosNotAcceptedProvider.flow
}
