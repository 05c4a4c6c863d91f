/*
 * Turns updates of one series into notifications. resolve observes the series by id and pairs each
 * update with its processing end time and a newly built notification. It skips a pair equal to the
 * one before and sends the rest. The timezone comes from the selected product, falling back to the
 * system zone. The text depends on whether processing has finished and which processed rides
 * failed, and observing stops after the first finished update is sent.
 */
package app.eldezo.notification

import app.destination.SeriesDestination
import app.display.EldeZo
import kotlinx.datetime.LocalDate
import app.format.DateFormatter
import app.format.DisplayFormatter
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import notifications2.Notification
import notifications2.NotificationSender
import app.result.Result
import eldezo.EldeZoObserver
import app.selectedproduct.SelectedProductPresenter
import app.text.TextRef
import java.time.ZoneId
import kotlinx.coroutines.flow.distinctUntilChanged

class EldeZoNotificationHandler(
    private val eldeZoObserver: EldeZoObserver,
    private val notificationSender: NotificationSender,
    private val timeFormatter: DisplayFormatter,
    private val getSelectedProductTimezoneAction: SelectedProductPresenter,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : UrlResolver {

    override fun resolve(eldeZoId: String): Job {
        // Each call gets a new scope on the given dispatcher, so each call runs its own
        // observation, and the returned Job is the handle for stopping it early.
        return CoroutineScope(coroutineDispatcher).launch {
            (
                eldeZoObserver
                    .observe(eldeZoId)
                    .remapSeries()
            ).distinctUntilChanged()
                .collectLatest { (processingFinishedAt, notification) ->
                    if (isActive) {
                        // isActive and cancel() refer to the launched coroutine, since the
                        // collectLatest action has no scope of its own, so the finished update is
                        // sent before the whole collection is cancelled.
                        notificationSender.send(notification)
                    }
                    // Stop observing once the series has finished processing.
                    if (processingFinishedAt != null) cancel()
                }
        }
    }

    private fun LocalDate.formatDate(zoneId: ZoneId) = timeFormatter.formatDate(this, zoneId, DateFormatter.FormatStyle2.DAY_MONTH)

    private suspend fun EldeZo.buildNotification(): Notification {
        // The timezone is looked up on every build, so later notifications follow a change in the
        // selected product.
        val zoneId = when (val result = getSelectedProductTimezoneAction.getSelectedProductTimezone()) {
            is Result.Failure -> ZoneId.systemDefault()
            is Result.Success -> result.data
        }
        val (title, message) = buildNotificationTexts(zoneId)
        return Notification(
            id = seriesId,
            type = Notification.NotificationType.INFO,
            title = title,
            message = message,
            isRecurring = false,
            secondaryAction = Notification.Action.OpenDestination(
                destination = SeriesDestination(seriesId)
            )
        )
    }

    private fun EldeZo.buildNotificationTexts(zoneId: ZoneId): NotificationTexts {
        // Example: a finished series with one processed result whose booking failed puts that date
        // in ids, so the first branch lists it as day and month, joined by ", ". With no such
        // results the second branch applies, and an unfinished series always gets the third.
        val isNonEmptyAndProcessed = processingFinishedAt != null
        val ids = results.collectIds()
        return when {
            isNonEmptyAndProcessed && ids.isNotEmpty() -> {
                NotificationTexts(
                    title = TextRef.ofResource(StringResIds.cancelRes),
                    message = TextRef.ofResource(
                        StringResIds.errorMessageRes,
                        ids.joinToString { it.formatDate(zoneId) }
                    ),
                )
            }
            isNonEmptyAndProcessed -> NotificationTexts(
                title = TextRef.ofResource(StringResIds.cancelRes),
                message = TextRef.ofResource(StringResIds.errorTitleRes),
            )
            else -> NotificationTexts(
                title = TextRef.ofResource(StringResIds.cancelRes),
                message = TextRef.ofResource(StringResIds.retryRes),
            )
        }
    }

    // Pairs each series' processing end time with the notification built for it.
    private fun Flow<EldeZo>.remapSeries() = object : Flow<Pair<Instant?, Notification>> {
        override suspend fun collect(collector: FlowCollector<Pair<Instant?, Notification>>) {
            this@remapSeries.collect(object : FlowCollector<EldeZo> {
                override suspend fun emit(value: EldeZo) {
                    // Builds the notification before distinctUntilChanged sees it, so every update
                    // costs a timezone lookup even if it is then dropped.
                    collector.emit(value.processingFinishedAt to value.buildNotification())
                }
            })
        }
    }
}
