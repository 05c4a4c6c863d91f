/*
 * Takes the first TrackerFactory registered with ServiceLoader and creates the tracker from it.
 */
package app.tracking

import android.app.Application
import app.config2.AppConfig
import app.environment.Environment
import java.util.ServiceLoader

/**
 * first() throws NoSuchElementException when no factory is registered.
 */
fun loadPaypalFlow(
    application: Application,
    listener: TrackingListener,
    config: AppConfig?,
    environment: Environment,
) = ServiceLoader.load(TrackerFactory::class.java)!!
    .first()
    .create(application, listener, config, environment)
