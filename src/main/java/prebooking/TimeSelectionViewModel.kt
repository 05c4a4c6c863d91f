package prebooking

import kotlinx.coroutines.flow.Flow

/**
 * What the time sheet reads and calls: the departure choices, and the user's now or later.
 */
interface TimeSelectionViewModel {
    val state: Flow<TimeSelectionViewState>

    fun onNowClicked()

    fun onLaterClicked()
}
