package app.selectedproduct

import app.prefs.PersistedValue

class SelectedProductStoreModule {
    /**
     * Creates the save action as a SelectedProductIdStorer backed by the given nullable-string
     * persisted value.
     */
    fun createSaveSelectedProductAction(persistedValue: PersistedValue<String?>): SaveSelectedProductAction = SelectedProductIdStorer(persistedValue)
}
