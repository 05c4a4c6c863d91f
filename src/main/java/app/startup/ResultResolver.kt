/*
 * Runs registered navigation handlers in the order they were added and turns the first one that
 * yields an outcome into the startup result. Each handler passes through resolveWithRetries, which
 * waits before every attempt and maps exceptions to failure outcomes. A failure outcome therefore
 * also ends the search. If every handler returns null, the result is a Success with no
 * destination.
 */
package app.startup

import app.destination.Destination
import app.flow.backoffDelays
import app.startup.WorkflowStep.Outcome
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transform
import logging.LogLevel
import logging.logWarning
import logging.Logger

class ResultResolver {

    private val handlers = mutableListOf<suspend () -> NavigationResult?>()

    fun addHandler(block: suspend () -> NavigationResult?) {
        handlers.add(block)
    }

    suspend fun collectResult(): Outcome {
        // firstOrNull cancels the flow after its first emission, so later handlers never run once
        // one produces an outcome.
        return handlers.asFlow()
            .transform { handler ->
                resolveWithRetries(handler)?.let { emit(it) }
            }
            .firstOrNull()
            ?: Outcome.Success()
    }

    data class NavigationResult(
        val destination: Destination,
        val isRootWorkflow: Boolean = false,
    )

    // Waits the next delay (in seconds) before each attempt; generic failures retry with the
    // remaining delays until the sequence is exhausted.
    private suspend fun resolveWithRetries(
        handler: suspend () -> NavigationResult?,
        delays: Sequence<Long> = backoffDelays(),
    ): Outcome? {
        return try {
            // An empty delays sequence makes first() throw here; the generic catch then finds no
            // elements and returns GenericFailure.
            delay(1_000 * delays.first())
            handler()?.let {
                Outcome.Success(
                    destination = it.destination,
                    isRootWorkflow = it.isRootWorkflow,
                )
            }
        } catch (e: IOException) {
            if (Logger.isLoggable(LogLevel.WARN)) {
                Logger.warn(handler, "Could not determine result", e)
            }
            // Connectivity errors are reported at once, with no retry.
            Outcome.ConnectivityFailure
        } catch (e: CancellationException) {
            // This catch must come before the Exception one, or cancellation would be logged and
            // retried instead of propagated.
            handler.logWarning(e)
            throw e
        } catch (e: OutdatedVersionException) {
            if (Logger.isLoggable(LogLevel.WARN)) {
                Logger.warn(handler, "Could not determine result. App version is outdated.", e)
            }
            // Retries once after a single 86,400-second wait instead of the backoff sequence;
            // another outdated error schedules the same wait again.
            resolveWithRetries(handler, sequenceOf(86_400L))
        } catch (e: Exception) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                Logger.error(handler, "Could not determine result", e)
            }
            if (!delays.iterator().hasNext()) {
                Outcome.GenericFailure
            } else {
                // With delays 1 and 2, attempts come after 1 s and 2 s; the next call gets an
                // empty sequence and ends in GenericFailure.
                resolveWithRetries(handler, delays.drop(1))
            }
        }
    }
}
