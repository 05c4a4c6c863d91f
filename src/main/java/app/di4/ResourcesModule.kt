/*
 * Supplies the Application's Resources.
 */
package app.di4

import android.app.Application
import android.content.res.Resources

class ResourcesModule {
    fun provideResources(application: Application): Resources {
        return application.resources
    }
}
