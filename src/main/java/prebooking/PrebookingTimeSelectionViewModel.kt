package prebooking

import calendar.CalendarDate
import io.reactivex.rxjava3.core.Observable
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime

/**
 * What the prebooking date and time sheet reads and calls (implemented by DateSelectionFeature,
 * through DateSelectionContract).
 */
interface PrebookingTimeSelectionViewModel : ScreenContract {
    /** The sheet's view state. */
    override fun getStateFlow(): Flow<PrebookingTimeSelectionViewState>

    /** Time picker requests, with the time to start from. */
    override fun getVisibleFlow(): Observable<LocalDateTime>

    /** Date picker requests: the day to start from, in its zone. */
    override fun getTitleFlow(): Observable<Pair<CalendarDate, ZoneId>>

    /** Series date picker requests: the chosen dates and the first and last selectable day, in epoch millis. */
    override fun getFooterFlow(): Observable<Triple<List<Long>, Long, Long>>
}
