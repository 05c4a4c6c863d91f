/*
 * Keeps the list of payment methods as a reloadable flow and wraps the passenger service calls
 * that read and change it. A trigger held in a state flow drives stream: each time clear sets it,
 * loadPaymentMethods runs again through a retrying loader and its result comes out as a LoadState.
 * The one-shot methods each call the service and fold the ApiResult into a Result with four
 * handlers, one each for success, HTTP failure, connectivity failure and generic failure. The
 * success handlers of saveValue, loadValue and putValue call clear, so collectors of stream reload
 * after any successful change.
 */
package app.payment

import app.balance.PaymentMethod
import app.balance.defaultPaymentMethod
import app.flow.DelayedRetryException
import app.flow.LoadState
import app.flow.mapLatestWithBlock
import app.flow.retryWithDelays
import app.network2.ApiResult
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.result.Result
import app.result.success
import app.status.Status
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogLevel
import logging.Logger
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Holds no cached list itself; its only state is the reload trigger in scope.
 */
class PaymentMethodRepository(
    private val iokiService: PassengerService,
) : EventStore {

    /**
     * Carries no data, only the signal that a new load should start.
     */
    private val scope = MutableStateFlow(NeverEqualMarker)

    // Never equal to anything, so setting it again always makes the flow emit.
    private object NeverEqualMarker {
        override fun equals(other: Any?) = false
    }

    /**
     * Each value of scope starts loadPaymentMethods through mapLatestWithBlock, which turns the
     * plain list into LoadState values, and distinctUntilChanged drops any state equal to the one
     * just emitted.
     */
    override fun stream(): Flow<LoadState<List<PaymentMethod>>> = (scope mapLatestWithBlock { loadPaymentMethods() }).distinctUntilChanged()

    /**
     * A single read with no retry. It uses the same service call as loadPaymentMethods, but
     * failures come back as an error Status instead of an exception, and it leaves scope
     * untouched.
     */
    override suspend fun fetchItem(): Result<List<PaymentMethod>, Status> {
        return iokiService.fetchRedeemedPromoCodes().foldResult(
            this::handleMethodsListed,
            this::handleFetchApiError,
            this::handleFetchWarning,
            this::handleFetchException,
        )
    }

    /**
     * Calls deletePaymentMethodById with value and folds the result through the handleAddCompleted
     * group of handlers. Only the success branch calls clear.
     */
    override suspend fun saveValue(value: String): Result<Unit, Status> {
        return iokiService.deletePaymentMethodById(value).foldResult(
            this::handleAddCompleted,
            this::handleAddNetworkError,
            this::handleAddSoftFailure,
            this::handleAddFatalError,
        )
    }

    /**
     * The success handler takes Unit, so this call yields no body. Errors are reported with the
     * remove wording.
     */
    override suspend fun loadValue(value: String): Result<Unit, Status> {
        return iokiService.fetchServiceCredit(value).foldResult(
            this::handleRemoveSuccess,
            this::handleRemoveApiError,
            this::handleRemoveWarning,
            this::handleRemoveException,
        )
    }

    /**
     * Passes both arguments to redeemVoucher. On success the stream reloads through
     * handleAddSuccess.
     */
    override suspend fun putValue(value: String, input: String): Result<Unit, Status> {
        return iokiService.redeemVoucher(value, input).foldResult(
            this::handleAddSuccess,
            this::handleAddApiError,
            this::handleAddWarning,
            this::handleAddException,
        )
    }

    /**
     * Because of the marker's equals, assigning it again always re-emits, and that restarts the
     * load in stream even if nothing else changed.
     */
    override fun clear() {
        scope.value = NeverEqualMarker
    }

    /**
     * The throwFetch handlers throw DelayedRetryException instead of returning, so failures reach
     * retryWithDelays. maxAttempts is 5.
     */
    private suspend fun loadPaymentMethods(): List<PaymentMethod> {
        return retryWithDelays(
            maxAttempts = 5,
        ) {
            iokiService.fetchRedeemedPromoCodes().foldResult(
                this::mapToDomainMethods,
                this::throwFetchApiError,
                this::throwFetchWarning,
                this::throwFetchException,
            )
        }
    }

        private fun handleMethodsListed(response: List<ApiPaymentMethodResponse>): Result<List<PaymentMethod>, Status> {
            return success(mapToDomainMethods(response))
        }

        private fun handleAddSuccess(response: ApiPaymentMethodResponse): Result<Unit, Status> {
            clear()
            return success(Unit)
        }

        /**
         * When firstErrorCode finds a code, the Status carries it through forTextRef. When it
         * returns null, the result falls back to the unknown status.
         */
        private fun handleAddApiError(error: ApiResult.ApiFailure.HttpFailure): Result<Unit, Status> {
            logError(error) { "Failed to add payment method" }
            return firstErrorCode(error)?.let { code ->
                Status.ErrorModelHolder.forTextRef(code)
            } ?: Status.ErrorModelHolder.unknown()
        }

        /**
         * The isEnabled check skips the warn call when WARN logging is off. Connectivity failures
         * map to the connectivity status, not to unknown.
         */
        private fun handleAddWarning(failure: ApiResult.ApiFailure.ConnectivityFailure): Result<Unit, Status> {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(this, "Failed to add payment method", failure.error)
            }
            return Status.ErrorModelHolder.connectivity()
        }

        /**
         * Generic failures are logged at ERROR with their throwable and always map to unknown.
         */
        private fun handleAddException(failure: ApiResult.ApiFailure.GenericFailure): Result<Unit, Status> {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Failed to add payment method", failure.error)
            }
            return Status.ErrorModelHolder.unknown()
        }

        /**
         * Same outcome as handleAddSuccess: the stream reloads, success is returned, and the
         * response is not read.
         */
        private fun handleAddCompleted(response: ApiPaymentMethodResponse): Result<Unit, Status> {
            clear()
            return success(Unit)
        }

        private fun handleAddNetworkError(error: ApiResult.ApiFailure.HttpFailure): Result<Unit, Status> {
            logError(error) { "Failed to add payment method" }
            return firstErrorCode(error)?.let { code ->
                Status.ErrorModelHolder.forTextRef(code)
            } ?: Status.ErrorModelHolder.unknown()
        }

        private fun handleAddSoftFailure(failure: ApiResult.ApiFailure.ConnectivityFailure): Result<Unit, Status> {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(this, "Failed to add payment method", failure.error)
            }
            return Status.ErrorModelHolder.connectivity()
        }

        private fun handleAddFatalError(failure: ApiResult.ApiFailure.GenericFailure): Result<Unit, Status> {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Failed to add payment method", failure.error)
            }
            return Status.ErrorModelHolder.unknown()
        }

        /**
         * Clears the trigger so stream reloads after the call succeeds.
         */
        private fun handleRemoveSuccess(result: Unit): Result<Unit, Status> {
            clear()
            return success(Unit)
        }

        private fun handleRemoveApiError(error: ApiResult.ApiFailure.HttpFailure): Result<Unit, Status> {
            logError(error) { "Failed to remove payment method" }
            return firstErrorCode(error)?.let { code ->
                Status.ErrorModelHolder.forTextRef(code)
            } ?: Status.ErrorModelHolder.unknown()
        }

        private fun handleRemoveWarning(failure: ApiResult.ApiFailure.ConnectivityFailure): Result<Unit, Status> {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(this, "Failed to remove payment method", failure.error)
            }
            return Status.ErrorModelHolder.connectivity()
        }

        private fun handleRemoveException(failure: ApiResult.ApiFailure.GenericFailure): Result<Unit, Status> {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Failed to remove payment method", failure.error)
            }
            return Status.ErrorModelHolder.unknown()
        }

        /**
         * The fetch variant of the HTTP error mapping, used by fetchItem, where a missing code
         * becomes unknown.
         */
        private fun handleFetchApiError(error: ApiResult.ApiFailure.HttpFailure): Result<List<PaymentMethod>, Status> {
            logError(error) { "Failed to get Payment methods" }
            return firstErrorCode(error)?.let { code ->
                Status.ErrorModelHolder.forTextRef(code)
            } ?: Status.ErrorModelHolder.unknown()
        }

        private fun handleFetchWarning(failure: ApiResult.ApiFailure.ConnectivityFailure): Result<List<PaymentMethod>, Status> {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(this, "Failed to get Payment methods", failure.error)
            }
            return Status.ErrorModelHolder.connectivity()
        }

        private fun handleFetchException(failure: ApiResult.ApiFailure.GenericFailure): Result<List<PaymentMethod>, Status> {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Failed to get Payment methods", failure.error)
            }
            return Status.ErrorModelHolder.unknown()
        }

        /**
         * Unlike handleFetchApiError, a missing code leaves the status null rather than unknown.
         * The exception carries whatever status there is to retryWithDelays.
         */
        private fun throwFetchApiError(error: ApiResult.ApiFailure.HttpFailure): Nothing {
            logError(error) { "Failed to get Payment methods" }
            val status = firstErrorCode(error)?.let { Status.Known(it) }
            throw DelayedRetryException(status)
        }

        private fun throwFetchWarning(failure: ApiResult.ApiFailure.ConnectivityFailure): Nothing {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(this, "Failed to get Payment methods", failure.error)
            }
            // Connectivity failures always carry a non-null status into the retry.
            throw DelayedRetryException(Status.Connectivity)
        }

        private fun throwFetchException(failure: ApiResult.ApiFailure.GenericFailure): Nothing {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "Failed to get Payment methods", failure.error)
            }
            // The throwable's message becomes a plain-text status. A null message leaves the
            // status null.
            val status = failure.error.message?.let { message ->
                Status.Known(TextRef.ofString(message))
            }
            throw DelayedRetryException(status)
        }

        /**
         * Responses whose toPaymentMethod returns null are dropped, and the default method is
         * always appended, so an empty response still yields one entry. For example, if the API
         * entries map to sortOrder 2 and 0 and the default has 1, the result is ordered 0, 1, 2.
         */
        private fun mapToDomainMethods(response: List<ApiPaymentMethodResponse>): List<PaymentMethod> =
            (response.mapNotNull { it.toPaymentMethod() } + defaultPaymentMethod()).sortedWith(PaymentMethodComparator())

        /**
         * Orders by ascending sortOrder through compareValues. sortedWith is stable, so entries
         * with equal sortOrder keep their API order, and the default, added last, stays after
         * them.
         */
        class PaymentMethodComparator : Comparator<PaymentMethod> {
            override fun compare(p: PaymentMethod, other: PaymentMethod): Int =
                compareValues(p.sortOrder, other.sortOrder)
        }
    }
