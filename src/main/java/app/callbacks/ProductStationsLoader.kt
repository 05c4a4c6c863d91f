package app.callbacks

/**
 * The fixed stations of the selected product, as search rows.
 */
interface ProductStationsLoader {

    suspend fun loadProductStations(): Result

    /** The same as loadProductStations. */
    suspend fun load(): Result = loadProductStations()

    sealed interface Result {
        data object Empty : Result

        data class Success(val items: List<FixedStationItem>) : Result {
            /** The same as items. */
            val data: List<FixedStationItem> get() = items
        }

        companion object {
            /** A failed load: shown like no stations. */
            val Error: Result get() = Empty
        }
    }
}
