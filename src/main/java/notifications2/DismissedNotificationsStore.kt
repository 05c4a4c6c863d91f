/*
 * Keeps dismissed notification strings in one persisted set, and dismissing writes back the set
 * plus the string, so dismissing the same string twice changes nothing.
 */
package notifications2

import app.prefs.PersistedValue

class DismissedNotificationsStore(private val persistedValue: PersistedValue<Set<String>>) :
    DismissedStore {

    override fun getDismissed(): Set<String> {
        return persistedValue.value
    }

    override fun dismiss(notification: String) {
        persistedValue.value = getDismissed() + notification
    }

}
