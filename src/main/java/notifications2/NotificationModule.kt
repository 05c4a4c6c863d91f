/*
 * Hands out the same NotificationManager as both its sink and its sender, and backs the dismissed
 * store with a string-set preference.
 */
package notifications2

import android.content.SharedPreferences
import app.prefs.stringSetPreference

/**
 * We'll bind [NotificationManager] as interfaces.
 */
class NotificationModule {

    fun provideNotificationSink(manager: NotificationManager): NotificationSink {
        return manager
    }

    fun provideNotificationStream(manager: NotificationManager): NotificationSender {
        return manager
    }

    fun provideDismissedNotifications(sharedPreferences: SharedPreferences): DismissedStore {
        // Changing this key would start from an empty set and lose the strings dismissed earlier.
        val dismissed = sharedPreferences.stringSetPreference("dismissed_notifications")
        return DismissedNotificationsStore(dismissed)
    }
}
