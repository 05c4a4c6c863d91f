/*
 * Holds candidate dates and a start and end bound for a series picker.
 */
package prebooking

internal data class ShowSeriesDatePicker(
    val dates: List<Long>,
    val startDate: Long,
    val endDate: Long
)
