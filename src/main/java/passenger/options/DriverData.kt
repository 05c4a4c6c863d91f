package passenger.options

/**
 * A tap on a passenger row: edit or remove the passenger at that index of the list.
 */
sealed interface DriverData {
    data class Edit(val index: Int) : DriverData

    data class Remove(val index: Int) : DriverData
}
