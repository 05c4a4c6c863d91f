/*
 * Creates a SavedAddressesStore over the "UserSavedAddressesKey" string preference and returns it
 * typed as UserSavedAddressesRepository, so callers depend only on that type.
 */
package app.storage2

import android.content.SharedPreferences
import app.prefs.stringPreference
import com.dormeria.feature.ride.creation.search.repositories.UserSavedAddressesRepository
import com.dormeria.feature.ride.creation.search.repositories.SavedAddressesStore

class SavedAddressesStoreFactory {

    fun createSavedAddresses(sharedPreferences: SharedPreferences): UserSavedAddressesRepository {
        return SavedAddressesStore(
            sharedPreferences.stringPreference("UserSavedAddressesKey"),
        )
    }
}
