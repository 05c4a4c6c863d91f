/*
 * Tracks how far a reference clock is from the local clock as a stream. Each reference time
 * becomes a Duration against timeProvider's current instant and is pushed to a BehaviorSubject.
 * The subject starts at zero, so a getSession subscriber gets the latest offset at once.
 * updateOffsetAt converts its instant to UTC and goes through setDateTime.
 */
package app.format

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.time.toJavaInstant
import kotlinx.datetime.toStdlibInstant
import java.time.ZoneOffset

class DefaultTimeOffsetProvider(
    private val timeProvider: DateTimeSnapshot
): ZonedDateTimeStore {
    private val offsetSubject: BehaviorSubject<java.time.Duration> = BehaviorSubject.createDefault(java.time.Duration.ZERO)
    private val offsetUpdates: Observable<java.time.Duration> = offsetSubject

    override fun getSession(): Observable<java.time.Duration> = offsetUpdates

    override fun setDateTime(referenceTime: java.time.ZonedDateTime) {
        // The offset is positive when the reference is ahead; for example, local 12:00:00 and
        // reference 12:00:05 give PT5S.
        val offset = java.time.Duration.between(timeProvider.getInstant(), referenceTime.toInstant())
        offsetSubject.onNext(offset)
    }

    override fun updateOffsetAt(referenceTime: kotlinx.datetime.Instant) {
        val time = referenceTime.toStdlibInstant().toJavaInstant().atZone(ZoneOffset.UTC)
        setDateTime(time)
    }
}
