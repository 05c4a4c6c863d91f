/*
 * Builds a FavoritesRepository over the "Favourites" string preference of the given
 * SharedPreferences.
 */
package app.storage2

import android.content.SharedPreferences
import app.prefs.stringPreference

class FavoritesStoreFactory {

    fun createFavoritesStore(sharedPreferences: SharedPreferences): FavoritesStore = FavoritesRepository(
        sharedPreferences.stringPreference("Favourites"),
    )
}
