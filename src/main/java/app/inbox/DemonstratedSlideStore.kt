package app.inbox

import app.prefs.PersistedValue

/**
 * A [PreferenceStore] that is enabled when the user has not viewed the slide
 * demonstration yet. This slide demonstration only happens once.
 *
 * @param hasDemonstratedSlide Persists whether the slide demonstration has already happened.
 */
internal class DemonstratedSlideStore(
    private val hasDemonstratedSlide: PersistedValue<Boolean>
) : PreferenceStore {
    /**
     * Stays enabled until clear() records the demonstration.
     */
    override fun isEnabled() = !hasDemonstratedSlide.value

    /**
     * Clearing writes true, so isEnabled stays false from then on, across restarts.
     */
    override fun clear() {
        hasDemonstratedSlide.value = true
    }
}
