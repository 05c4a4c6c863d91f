/*
 * Defines a suspending workflow step whose detect defaults to execute, plus its outcomes: Success
 * with an optional destination, GenericFailure and ConnectivityFailure.
 */
package app.startup

import app.destination.Destination

interface WorkflowStep {
    suspend fun execute(): Outcome

    suspend fun detect(): Outcome = execute()

    sealed class Outcome {
        data class Success(
            val destination: Destination? = null,
            val isRootWorkflow: Boolean = false
        ) : Outcome()

        data object GenericFailure : Outcome()

        data object ConnectivityFailure : Outcome()
    }
}
