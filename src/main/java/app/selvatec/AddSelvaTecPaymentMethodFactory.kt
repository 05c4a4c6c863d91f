package app.selvatec

import app.contract.ScopedFactoryHolder
import app.onboarding.GetSelvaTecUrlAction
import app.payments.RefreshPaymentMethods
import app.state.attachMachineLogger
import app.state.flowPerform
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.map

fun createSelvaTecKnot(
    signals: PublishSubject<UpdateResult>,
    openUrl: ScopedFactoryHolder<String>,
    getSelvaTecUrl: GetSelvaTecUrlAction,
    reloadPaymentMethods: RefreshPaymentMethods
) = buildKnot(
    signals, openUrl, getSelvaTecUrl, reloadPaymentMethods
)

fun paymentTypeFor(
    route: PaymentMethodRoute
): GetSelvaTecUrlAction.PaymentType = toPaymentType(route)

private fun buildKnot(
    signals: PublishSubject<UpdateResult>,
    openUrl: ScopedFactoryHolder<String>,
    getSelvaTecUrl: GetSelvaTecUrlAction,
    reloadPaymentMethods: RefreshPaymentMethods
) = knot<SelvaTecState, WebEvent, SelvaTecAction> {
    attachMachineLogger("AddSelvaTecPaymentMethodViewModel")

    state {
        initial = SelvaTecState()
    }

    changes {

        // "only" keeps the state with no actions; "this +" keeps the state and appends actions in
        // order.
        reduce { change ->
            when (change) {
                is WebEvent.LoadSelvaTecUrl -> only + SelvaTecAction.LoadSelvaTecUrl(
                    type = change.type
                )

                is WebEvent.OpenSelvaTecUrl -> only + SelvaTecAction.OpenSelvaTecUrl(
                    url = change.url
                )

                is WebEvent.LoadingProgress -> copy(
                    progressPercent = change.progress
                ).only

                // Payment methods are reloaded only when the web view cannot go back
                is WebEvent.BackPressed -> this + (
                    if (change.webViewCanGoBack) null
                    else SelvaTecAction.ReloadPaymentMethods
                ) + SelvaTecAction.SendSignal(
                    if (change.webViewCanGoBack) {
                        // Going back inside the web view signals UpdateSucceeded; otherwise the
                        // reload is queued before the UpdateCancelled signal.
                        UpdateResult.UpdateSucceeded
                    } else {
                        UpdateResult.UpdateCancelled
                    }
                )

                is WebEvent.Error -> only + SelvaTecAction.SendSignal(
                    UpdateResult.UpdateError(
                        error = change.message
                    )
                )

                is WebEvent.Complete -> this + SelvaTecAction.ReloadPaymentMethods + SelvaTecAction.SendSignal(
                    UpdateResult.UpdateFailed
                )
            }
        }
    }

    // Back and Complete queue the reload before the signal, so the refresh is requested before the
    // signal goes out.
    actions {
        watch<SelvaTecAction.ReloadPaymentMethods> {
            reloadPaymentMethods()
        }

        watch<SelvaTecAction.SendSignal> {
            signals.onNext(it.signal)
        }

        watch<SelvaTecAction.OpenSelvaTecUrl> {
            openUrl.accept(it.url)
        }

        // Each load request yields one event: a URL becomes OpenSelvaTecUrl, and a failure becomes
        // Error, whose message is sent as UpdateError.
        flowPerform<SelvaTecAction.LoadSelvaTecUrl> {
            map { action ->
                getSelvaTecUrl(action.type)
                    .map { url ->
                        WebEvent.OpenSelvaTecUrl(url)
                    }
                    .getOrHandle { error ->
                        WebEvent.Error(
                            message = error.message
                        )
                    }
            }
        }
    }
}

/**
 * There is no else branch, so a new PaymentMethodRoute subtype will not compile until it is mapped
 * here.
 */
private fun toPaymentType(
    route: PaymentMethodRoute
) = when (route) {
    is PaymentMethodRoute.Card -> {
        GetSelvaTecUrlAction.PaymentType.CARD
    }

    is PaymentMethodRoute.SepaDebit -> {
        GetSelvaTecUrlAction.PaymentType.SEPA_DEBIT
    }
}
