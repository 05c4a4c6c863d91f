/*
 * Creates a SearchFilterTypesStore over the "SetSearchFilterTypesKey" string-set preference,
 * returned as SearchFilterTypes.
 */
package app.storage2

import android.content.SharedPreferences
import app.prefs.stringSetPreference

class SearchFilterStoreFactory {

    fun createFilterStore(sharedPreferences: SharedPreferences): SearchFilterTypes = SearchFilterTypesStore(
        sharedPreferences.stringSetPreference("SetSearchFilterTypesKey"),
    )
}
