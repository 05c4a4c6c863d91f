package handlers

import android.app.Activity

/**
 * Hooks of the app notifications into the activity's lifecycle.
 */
sealed class AppNotificationsHandler {

    abstract fun onActivityResult()

    abstract fun onPostResume(activity: Activity)

    /** App notifications are off: the hooks do nothing. */
    data object Disabled : AppNotificationsHandler() {
        override fun onActivityResult() {}

        override fun onPostResume(activity: Activity) {}
    }
}
