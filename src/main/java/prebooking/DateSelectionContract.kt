package prebooking

import calendar.CalendarDate
import departure.Lounge
import io.reactivex.rxjava3.core.Observable
import java.time.ZoneId
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime

/**
 * What the prebooking date and time screen reads and calls: its view state, the picker requests
 * (time, date in a zone, series dates with their range, all in epoch millis) and the user's
 * actions.
 */
interface DateSelectionContract {
    val viewState: Flow<PrebookingTimeSelectionViewState>

    val showTimePicker: Observable<LocalDateTime>

    val showDatePicker: Observable<Pair<CalendarDate, ZoneId>>

    val showSeriesDatePicker: Observable<Triple<List<Long>, Long, Long>>

    fun onDateClicked()

    fun onTimeClicked()

    fun onTimeSelected(
        hour: Int,
        minute: Int,
    )

    fun onConfirmClicked()

    fun onLoungeSelected(lounge: Lounge)

    fun onDateSelected(date: Instant)

    fun onSeriesEnabled(enabled: Boolean)

    fun onSeriesDatesSelected(dates: List<Long>)

    fun onSeriesDatesSelectionClicked()
}
