/*
 * Gives global access to one log backend, and instance must be set before anything reads it.
 */
package app.logging

import logging.Logger.LogBackend

interface LoggingHost {
    val logger: LogBackend

    companion object {
        lateinit var instance: LoggingHost
    }
}
