/*
 * Turns the offset stream into a one-shot warning that emits Unit when the absolute offset first
 * exceeds the threshold. After that, the shared initial field blocks every later emission for all
 * subscribers.
 */
package app.format

import io.reactivex.rxjava3.core.Observable

class OffsetDriftMonitor @JvmOverloads constructor(
    timeOffsetProvider: ZonedDateTimeStore,
    warningThresholdDuration: java.time.Duration = java.time.Duration.ofMinutes(3)
): SessionHolder {
    private var initial = true
    private val warnings: Observable<Unit>

    override fun getSession(): Observable<Unit> = warnings

    init {
        // A zero or negative threshold throws IllegalArgumentException at construction. Because
        // the check compares abs(), an offset of -4 minutes against 3 minutes also warns.
        require(warningThresholdDuration > java.time.Duration.ZERO) {
            "Warning threshold duration must be positive: $warningThresholdDuration"
        }
        // Only the first offset beyond the threshold is reported
        warnings = timeOffsetProvider.getSession()
            .share()
            .filter { offset -> initial && offset.abs() > warningThresholdDuration }
            .map { Unit }
            .doOnNext { initial = false }
    }
}
