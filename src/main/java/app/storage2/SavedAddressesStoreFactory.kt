package app.storage2

import android.content.SharedPreferences
import app.prefs.stringPreference
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import com.dormeria.feature.ride.creation.search.repositories.SavedAddressesStore

class SavedAddressesStoreFactory {

    /**
     * Changing the key would leave previously saved addresses unread.
     */
    fun createSavedAddresses(sharedPreferences: SharedPreferences): SavedAddresses {
        return SavedAddressesStore(
            sharedPreferences.stringPreference("UserSavedAddressesKey"),
        )
    }
}
