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
interface DateSelectionContract : PrebookingTimeSelectionViewModel {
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

    // The date sheet reads and calls these under the names of its view model (PrebookingTimeSelectionViewModel).

    override fun getStateFlow(): Flow<PrebookingTimeSelectionViewState> = viewState

    override fun getVisibleFlow(): Observable<LocalDateTime> = showTimePicker

    override fun getTitleFlow(): Observable<Pair<CalendarDate, ZoneId>> = showDatePicker

    override fun getFooterFlow(): Observable<Triple<List<Long>, Long, Long>> = showSeriesDatePicker

    override fun showItems(items: List<*>) = onSeriesDatesSelected(items.filterIsInstance<Long>())

    override fun scrollTo(position: Int, offset: Int) = onTimeSelected(position, offset)

    override fun showError(error: Instant) = onDateSelected(error)

    override fun refresh() = onConfirmClicked()

    override fun onPause() = onTimeClicked()

    override fun onResume() = onDateClicked()

    override fun close() = onSeriesDatesSelectionClicked()

    override fun setLoading(loading: Boolean) = onSeriesEnabled(loading)

    override fun showItem(item: Lounge) = onLoungeSelected(item)
}
