package app.clock

import clock.Clock

/**
 * The process-wide server-offset clock that screen components take.
 */
object ClockProvider {
    /**
     * Must be assigned before first read; lateinit throws UninitializedPropertyAccessException
     * otherwise.
     */
    lateinit var instance: Clock
}
