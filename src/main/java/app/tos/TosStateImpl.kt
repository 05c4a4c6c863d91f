package app.tos

import reactive.Observable

/**
 * Exposes the provider's flow unchanged, read once at construction.
 */
class TosStateImpl(tosNotAcceptedProvider: TosNotAcceptedProvider) : TosState {

    override val notAcceptedFlow: Observable<Unit> = tosNotAcceptedProvider.flow
}
