/*
 * Creates the TokenCallback for a given Application.
 */
package app.services

import android.app.Application

interface TokenCallbackFactory {
    fun createTokenListener(application: Application): TokenCallback
}
