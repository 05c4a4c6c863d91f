/*
 * Creates the MessageCallback for a given Application.
 */
package app.services

import android.app.Application

interface MessageCallbackFactory {
    fun createListener(application: Application): MessageCallback
}
