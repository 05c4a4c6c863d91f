/*
 * Exposes the Application as its Context.
 */
package app.di4

import android.app.Application
import android.content.Context

class ContextModule {
    fun provideContext(application: Application): Context {
        return application
    }
}
