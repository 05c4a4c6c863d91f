/*
 * Supplies the app's SharedPreferences.
 */
package app.di4

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesModule {
    fun provideSharedPreferences(application: Application): SharedPreferences {
        // The preferences file is named after the package name and opened in private mode.
        return application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
    }
}
