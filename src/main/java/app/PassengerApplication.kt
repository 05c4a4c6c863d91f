package app

import android.app.Application
import app.logging.LoggingHost
import logging.Logger

/**
 * Builds the app's graph and hands it to the global holders before any activity starts.
 */
class PassengerApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ApplicationGraph(this).install()
        Logger.setBackend(LoggingHost.instance.logger)
    }
}
