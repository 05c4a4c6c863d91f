/*
 * Shows or hides the time selection and exposes its untyped flow.
 */
package prebooking

import kotlinx.coroutines.flow.Flow

interface TimeSelectionSource {
    fun showTimeSelection()

    fun hideTimeSelection()

    fun getTimeSelectionFlow(): Flow<*>
}
