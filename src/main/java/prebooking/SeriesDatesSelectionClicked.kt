/*
 * Carries the selected dates with their start and end, each as a Long.
 */
package prebooking

data class SeriesDatesSelectionClicked(
    val dates: List<Long>,
    val startDate: Long,
    val endDate: Long
)
