package app.tracking

import android.app.Application
import app.config2.AppConfig
import app.environment.Environment

/**
 * Kotlin copy of TrackerFactory.java (the build compiles this one): the marketing SDK's plug-in
 * that builds the Tracker; the configuration may be null (the marketing module passes none).
 */
interface TrackerFactory {
    fun create(
        application: Application,
        listener: ShowMessageCenterListener,
        config: AppConfig?,
        environment: Environment,
    ): Tracker
}
