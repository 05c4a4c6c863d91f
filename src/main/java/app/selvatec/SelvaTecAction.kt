/*
 * Side effects the SelvaTec reducer emits and its action watchers carry out, each holding only the
 * data its watcher needs.
 */
package app.selvatec

import app.onboarding.GetSelvaTecUrlAction

internal sealed class SelvaTecAction {

    data object ReloadPaymentMethods : SelvaTecAction()

    data class LoadSelvaTecUrl(
        val type: GetSelvaTecUrlAction.PaymentType
    ) : SelvaTecAction()

    data class OpenSelvaTecUrl(
        val url: String
    ) : SelvaTecAction()

    data class SendSignal(
        val signal: UpdateResult
    ) : SelvaTecAction()
}
