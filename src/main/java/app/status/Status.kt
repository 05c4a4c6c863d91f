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

    data object Connectivity : Status(message = TextRef.ofResource(AppResourceIds.connectivityError))
    data object Unknown : Status(message = TextRef.ofResource(AppResourceIds.unknownError))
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

        fun known(message: TextRef): Result.Failure<Status> =
            Result.Failure(Known(errorMessage = message))
    }
}
