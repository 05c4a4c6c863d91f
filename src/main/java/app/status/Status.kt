package app.status

import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef

/**
 * Every case exposes its text through message; Known passes its own errorMessage through, the
 * other two use fixed resource texts.
 */
sealed class Status(
    val message: TextRef
) {
    /** message, as the booking presenter shows it. */
    val userMessage: TextRef get() = message


    data object Connectivity : Status(message = TextRef.ofResource(AppResourceIds.connectivityError)) {
        // The object itself, as its callers read it.
        val instance: Connectivity get() = this
    }
    data object Unknown : Status(message = TextRef.ofResource(AppResourceIds.unknownError)) {
        // The object itself, as its callers read it.
        val instance: Unknown get() = this
    }
    data class Known(
        val errorMessage: TextRef
    ) : Status(message = errorMessage)

    /**
     * Factories wrap a case in a Result.Failure whose success type is Nothing, since a failure
     * never carries a value.
     */
    companion object {
        fun connectivity(): Result.Failure<Status> =
            Result.Failure(Connectivity)

        fun unknown(): Result.Failure<Status> =
            Result.Failure(Unknown)

        fun genericFailure(): Result.Failure<Status> = unknown()

        fun generic(): Result.Failure<Status> = unknown()

        fun fallback(): Result.Failure<Status> = unknown()

        fun unknownFailure(): Result.Failure<Status> = unknown()

        fun known(message: TextRef): Result.Failure<Status> =
            Result.Failure(Known(errorMessage = message))

        fun unknownError(): Result.Failure<Status> = unknown()

        fun connectivityError(): Result.Failure<Status> = connectivity()

        // The names the promo code redeemers use: a server message, no connection, anything else.
        fun error(message: TextRef): Result.Failure<Status> = known(message)

        fun pending(): Result.Failure<Status> = connectivity()

        fun genericError(): Result.Failure<Status> = unknown()

        // The names the door unlocker uses: the server's message, no connection.
        fun failureFor(message: TextRef): Result.Failure<Status> = known(message)

        /** The name the voucher renewer uses for the server's messages of a failed purchase. */
        fun failureFor(messages: List<Any?>): Result.Failure<Status> = ErrorModelHolder.failureFromText(messages)

        fun connectivityFailure(): Result.Failure<Status> = connectivity()

        val factory: ErrorModelHolder get() = ErrorModelHolder

        /** A failure carrying the server's message itself. */
        fun fromText(message: TextRef): Result.Failure<TextRef> = Result.Failure(message)

        /** The ride request failed for a reason the app cannot name. */
        fun rideUnavailable(): Result.Failure<TextRef> = Result.Failure(Unknown.message)

        /** The ride request could not reach the server. */
        fun ongoingRidesError(): Result.Failure<TextRef> = Result.Failure(Connectivity.message)
    }

    /**
     * The factories as the payment repositories name them: a known message where the server gave
     * one, otherwise the fixed connectivity or unknown case.
     */
    object ErrorModelHolder {
        fun forTextRef(message: TextRef): Result.Failure<Status> = known(message)

        /** The server's messages as the failure text (the first one); none gives the unknown case. */
        fun failureFromText(messages: List<Any?>): Result.Failure<Status> =
            messages.firstOrNull()?.let { known(TextRef.ofString(it.toString())) } ?: unknown()

        fun fallbackFailure(): Result.Failure<Status> = Status.unknown()

        fun known(message: TextRef): Result.Failure<Status> = Status.known(message)

        fun connectivity(): Result.Failure<Status> = Status.connectivity()

        fun unknown(): Result.Failure<Status> = Status.unknown()

        fun failureFor(message: TextRef): Result.Failure<Status> = known(message)

        fun fromText(message: TextRef): Result.Failure<Status> = known(message)

        fun errorResult(message: TextRef): Result.Failure<Status> = known(message)

        fun toFailure(message: TextRef): Result.Failure<Status> = known(message)

        fun connectivityFailure(): Result.Failure<Status> = Status.connectivity()

        fun connectivityError(): Result.Failure<Status> = Status.connectivity()

        fun genericFailure(): Result.Failure<Status> = Status.unknown()

        fun genericError(): Result.Failure<Status> = Status.unknown()

        fun connectionError(): Result.Failure<Status> = Status.connectivity()

        fun genericErrorResult(): Result.Failure<Status> = Status.unknown()

        fun unexpectedError(): Result.Failure<Status> = Status.unknown()

        fun unknownFailure(): Result.Failure<Status> = Status.unknown()

        fun defaultFailure(): Result.Failure<Status> = Status.unknown()

        fun failure(): Result.Failure<Status> = Status.unknown()

        fun create(): Result.Failure<Status> = Status.unknown()

        /** No error to report: the success result of an update that gives no value. */
        fun none(): Result<Unit, Status> = Result.Success(Unit)

        fun createFailure(): Result.Failure<Status> = Status.unknown()

        fun unknownError(): Result.Failure<Status> = Status.unknown()

        fun fallback(): Result.Failure<Status> = Status.unknown()

        fun noConnection(): Result.Failure<Status> = Status.connectivity()

        /** The holder called directly, as the onboarding steps do: the unknown case. */
        operator fun invoke(): Result.Failure<Status> = Status.unknown()

        fun withMessage(message: TextRef): Result.Failure<Status> = known(message)

        fun fromTextRef(message: TextRef): Result.Failure<Status> = known(message)

        /** A connection failure that is only logged as a warning. */
        fun silentFailure(): Result.Failure<Status> = Status.connectivity()
    }
}
