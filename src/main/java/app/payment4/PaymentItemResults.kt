package app.payment4

import app.bootstrap.SessionRepository.SessionResult
import app.result.Result
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiProvider

/** The value of a success; a failure goes to [onError], which must leave (return or throw). */
internal inline fun <T, E> Result<T, E>.getOrHandleError(onError: (Result.Failure<E>) -> Nothing): T = when (this) {
    is Result.Success -> data
    is Result.Failure -> onError(this)
}

/** The loaded bootstrap; a session error goes to [onError], which must leave (return or throw). */
internal inline fun SessionResult.getOrHandleError(onError: (SessionResult.SessionError) -> Nothing): ApiBootstrapResponse =
    when (this) {
        is SessionResult.Success -> bootstrap
        is SessionResult.SessionError -> onError(this)
    }

/** The payment part of the bootstrap. */
internal val ApiBootstrapResponse.account: ApiProvider get() = provider

/** Whether the user may pay at all, and whether personal discounts are on sale. */
internal val ApiProvider.settings: PaymentSettings
    get() = PaymentSettings(enabled = features.paymentEnabled, available = features.lanroDexEnabled)

internal data class PaymentSettings(val enabled: Boolean, val available: Boolean)

/** The credit packages on sale. */
internal val ApiProvider.creditPackages: ApiProvider.CreditOptions? get() = creditOptions

internal val ApiProvider.CreditOptions.items get() = packages
