/*
 * Exposes a set of strings stored in the given shared preferences under a fixed key.
 */
package app.di5

import android.content.SharedPreferences
import app.prefs.PersistedValue
import app.prefs.stringSetPreference

class TicketPurchaseDialogPersistence {
    fun create(sharedPreferences: SharedPreferences): PersistedValue<Set<String>> {
        return sharedPreferences.stringSetPreference("ticketPurchaseDialogPersistenceKey")
    }
}
