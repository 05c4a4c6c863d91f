/*
 * Factory that ignores the application, listener, config and environment it receives and returns a
 * fresh no-op Tracker on every create call.
 */
package app.noop

import android.app.Application
import app.config2.AppConfig
import app.environment.Environment
import app.tracking.Tracker
import app.tracking.TrackerFactory
import app.tracking.TrackerListener

internal class NoOpCallbacksFactory : TrackerFactory {
    override fun create(
        application: Application,
        listener: TrackerListener,
        rideMode: AppConfig?,
        environment: Environment,
    ): Tracker = NoOpCallbacks()
}
