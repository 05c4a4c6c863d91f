package app.core2

import android.app.Application
import android.content.Context

/**
 * The context getters the booking component reads; DaggerAppComponent builds one from a
 * [ContextProvider].
 */
interface CoreComponent {
    val context: Context

    val application: Application
}
