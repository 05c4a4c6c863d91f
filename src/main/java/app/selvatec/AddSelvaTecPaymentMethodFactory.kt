/*
 * Builds the state machine for adding a payment method through a web page. View events reduce to
 * state plus actions, and action watchers reload payment methods, push UpdateResult signals to a
 * subject, hand URLs to an opener, or fetch a URL whose outcome comes back as a new event. A load
 * request therefore runs LoadSelvaTecUrl, then the URL fetch, then OpenSelvaTecUrl, then the
 * opener. The public functions and the factory object only forward to the private builder and
 * route mapping.
 */
package app.selvatec

import app.contract.ScopedFactoryHolder
import app.onboarding.GetSelvaTecUrlAction
import app.payments.RefreshPaymentMethods
import app.result.getOrHandle
import app.result.map
import app.state.attachMachineLogger
import app.state.flowPerform
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.map

/**
 * Forwards its arguments unchanged to the private builder, in the same order.
 */
internal fun createSelvaTecKnot(
    signals: PublishSubject<UpdateResult>,
    openUrl: ScopedFactoryHolder,
    getSelvaTecUrl: GetSelvaTecUrlAction,
    reloadPaymentMethods: RefreshPaymentMethods
) = buildKnot(
    signals, openUrl, getSelvaTecUrl, reloadPaymentMethods
)

fun paymentTypeFor(
    route: PaymentMethodRoute
): GetSelvaTecUrlAction.PaymentType = toPaymentType(route)

/**
 * Each call builds a separate knot whose state starts fresh.
 */
private fun buildKnot(
    signals: PublishSubject<UpdateResult>,
    openUrl: ScopedFactoryHolder,
    getSelvaTecUrl: GetSelvaTecUrlAction,
    reloadPaymentMethods: RefreshPaymentMethods
) = knot<SelvaTecState, WebEvent, SelvaTecAction> {
    attachMachineLogger("AddSelvaTecPaymentMethodViewModel")

    state {
        // The default SelvaTecState is the state before any event arrives.
        initial = SelvaTecState()
    }

    changes {

        // Only LoadingProgress alters state, copying its progress into progressPercent. Every
        // other event keeps the state and emits one action (load, open, error) or two (back press,
        // completion).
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
                        // With a web view that can go back, the signal is UpdateSucceeded and no
                        // reload is emitted.
                        UpdateResult.UpdateSucceeded
                    } else {
                        // With no page left to go back to, the reload is emitted along with
                        // UpdateCancelled.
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

    actions {
        watch<SelvaTecAction.ReloadPaymentMethods> {
            reloadPaymentMethods()
        }

        watch<SelvaTecAction.SendSignal> {
            // Subscribers of the subject passed in as signals receive each signal in emission
            // order.
            signals.onNext(it.signal)
        }

        watch<SelvaTecAction.OpenSelvaTecUrl> {
            // The URL goes to the holder given as openUrl.
            openUrl.accept(it.url)
        }

        // Each load request yields one event: a URL becomes OpenSelvaTecUrl, and a failure becomes
        // Error, whose message is sent as UpdateError.
        flowPerform<SelvaTecAction.LoadSelvaTecUrl> {
            // The resulting WebEvent is of the knot's change type, so the reducer handles it like
            // any view event.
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
 * The when has no else branch, so adding a PaymentMethodRoute subtype fails to compile until it is
 * mapped here.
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

/**
 * The knot and the route mapping under the names SelvaTecAddPaymentViewModel calls them by: the view
 * model's error subject takes the signals, its state holder the URLs to open.
 */
internal object AddSelvaTecPaymentMethodFactory {
    /**
     * The error subject becomes the knot's signals and the state holder its URL opener.
     */
    fun createViewModel(
        errorSubject: PublishSubject<UpdateResult>,
        stateHolder: ScopedFactoryHolder,
        getSelvaTecUrl: GetSelvaTecUrlAction,
        refreshPaymentMethods: RefreshPaymentMethods
    ) = createSelvaTecKnot(errorSubject, stateHolder, getSelvaTecUrl, refreshPaymentMethods)

    fun toPaymentType(route: PaymentMethodRoute) = paymentTypeFor(route)
}

/** The knot's change input, as the view model feeds it. */
internal val <State : Any, Change : Any> Knot<State, Change>.inputs: Consumer<Change>
    get() = change
