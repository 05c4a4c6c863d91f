/*
 * Pairs each potential app update with the support email from a client info request, and retries
 * on failure.
 */
package app.outdated

import app.flow.retryAfterDelays
import logging.Logger
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import app.ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

class AppVersionOutdatedViewModel(
    potentialAppUpdateProvider: ScreenDataSource,
    iokiService: PassengerService
) : BaseViewModel() {

    /**
     * Each state that this source emits starts one client info request in the flatMap below.
     */
    private val potentialAppUpdateFlow = potentialAppUpdateProvider.observeState()

    val updateInfoFlow = potentialAppUpdateFlow.flatMap { potentialAppUpdate ->
        rxSingle(Dispatchers.IO) {
            // The request runs on the IO dispatcher inside rxSingle, and the value of the block
            // becomes the Single's single value.
            val clientInfoResult = iokiService.fetchClientInfo()
            // Only a successful response yields a value. Each error case logs at its own level and
            // then throws, which fails the Single instead of emitting.
            foldResult(
                clientInfoResult,
                onSuccess = { clientInfoResponse ->
                    potentialAppUpdate to clientInfoResponse.supportEmail
                },
                onHttpError = { apiError ->
                    logError(apiError) { "Failed to handle app version outdated info" }
                    throw(Exception("Client info request failed, doing nothing"))
                },
                onConnectivityError = { exception ->
                    Logger.warn(this, "Failed to handle app version outdated info", exception.error)
                    throw(Exception("Client info request failed, doing nothing"))
                },
                onGenericError = { exception ->
                    Logger.error(this, "Failed to handle app version outdated info", exception.error)
                    throw(Exception("Client info request failed, doing nothing"))
                }
            )
        }
    }.retryWhen {
        // A failed request reaches retryWhen, which resubscribes the chain on the schedule that
        // retryAfterDelays derives from the error stream.
        retryAfterDelays(it)
    }
}
