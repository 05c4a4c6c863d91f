package app.payment6

import api.models.AvailableDiscount
import app.result.Result

/**
 * Kotlin copy of the decompiled FailureFetcher.java (the build compiles this file in its place):
 * the available personal discount types, or the reason they could not be fetched.
 */
interface FailureFetcher {

    suspend fun fetchFailure(): Result<List<AvailableDiscount>, FailureReason>

    suspend fun fetch(): Result<List<AvailableDiscount>, FailureReason> = fetchFailure()

    /**
     * Each reason is a stateless singleton, so any two values of the same reason are equal.
     */
    sealed interface FailureReason {

        object ConnectivityFailure : FailureReason {
            override fun toString(): String = "Connectivity"
        }

        object GenericFailure : FailureReason {
            override fun toString(): String = "Generic"
        }

        object InterruptedFailure : FailureReason {
            override fun toString(): String = "Interrupted"
        }
    }
}
