package app.inbox

import android.content.SharedPreferences
import app.prefs.booleanPreference

/**
 * The factory class used to create a new [DemonstratedSlideStore] from the [SharedPreferences].
 */
internal class DemonstratedSlideStoreFactory {
    /**
     * Creates a concrete instance of the [DemonstratedSlideStore].
     *
     * @param sharedPreferences The [SharedPreferences] used to store the state of the
     * [DemonstratedSlideStore].
     */
    fun create(sharedPreferences: SharedPreferences): PreferenceStore {
        // The default of false makes the store enabled on a fresh install or after preferences are
        // wiped.
        return DemonstratedSlideStore(
            hasDemonstratedSlide = sharedPreferences.booleanPreference(
                key = HAS_DEMONSTRATED_SLIDE_KEY,
                defaultValue = false
            )
        )
    }

    private companion object {
        /**
         * This key is persisted. Renaming it would show the slide again to users who already saw
         * it.
         */
        const val HAS_DEMONSTRATED_SLIDE_KEY = "HAS_DEMONSTRATED_SLIDE"
    }
}
