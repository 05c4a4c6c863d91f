/*
 * Builds display text for a ride series: a list of items for the base ride and each series result,
 * a route header, and a slash-joined date summary. Each public entry point finds the base ride in
 * the series by its baseRideId. It then formats times through the display formatter, in a zone
 * looked up per product from session data, or in the device zone when that lookup fails. The three
 * trailing functions only forward to fetch, openStream and send.
 */
package app.ixvilin.seriesdetail

import api.models.Ride
import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.bookings.OnboardingDimens
import app.bookings.OnboardingStrings
import app.display.EldeZo
import app.factory.AddressFormatter2
import app.format.DisplayFormatter
import app.format.FormatStyle
import app.format.ZoneDisplayInfo
import logging.LogLevel
import logging.Logger
import app.text.TextRef
import java.time.ZoneId

public class RideHeadlineBuilder(
  private val timeFormatter: DisplayFormatter,
  private val timeProvider: ZoneDisplayInfo,
  private val addressFormatter: AddressFormatter2,
  private val bootstrapRepository: SessionRepository
) : ServiceClient {


  public override suspend fun fetch(
    eldeZo: EldeZo
  ): List<RideItem> {
    // first throws if no ride matches baseRideId, whereas openStream returns an empty text in that
    // case, so callers of fetch and send must pass a series that contains its base ride.
    val headlineBase = eldeZo.rides.first { it.id == eldeZo.baseRideId }
    val rideHeadline = buildRideHeadline(headlineBase)
    val otherRideHeadlines = buildSeriesHeadlines(headlineBase, eldeZo)

    // The base ride's item always comes first, followed by one item per result in results order,
    // so a series with three results yields four items.
    return rideHeadline + otherRideHeadlines
  }


  public override fun openStream(
    eldeZo: EldeZo
  ): TextRef {
    val baseRide = eldeZo.rides.firstOrNull { it.id == eldeZo.baseRideId } ?: return TextRef.EMPTY
    return TextRef.ofResource(
      resId = OnboardingStrings.ride_series_route,
      args = *arrayOf(
        addressFormatter.formatName(baseRide.pickup),
        addressFormatter.formatName(baseRide.dropoff)
      )
    )
  }


  public override suspend fun send(
    eldeZo: EldeZo
  ): TextRef {
    val originalRide = eldeZo.rides.first { it.id == eldeZo.baseRideId }
    // The leading date comes only from the pickup's first timestamp; the other dates come from
    // each result's rideDate, all formatted in the base ride's product zone. With two results the
    // text reads like "first / second / third".
    val firstDate = originalRide.pickup.timestamps.firstOrNull()?.let {
      timeFormatter.formatDisplayTime(
        instant = it,
        zone = lookupZoneId(originalRide.productId),
        formatStyle = FormatStyle.DATE_MEDIUM
      )
    }
    val otherDates = eldeZo.results.map { result ->
      timeFormatter.formatDate(
        instant = result.rideDate,
        zone = lookupZoneId(originalRide.productId),
        formatStyle = FormatStyle.DATE_MEDIUM
      )
    }
    return TextRef.ofString(
      listOf(
        firstDate,
        *otherDates.toTypedArray()
      ).joinToString(" / ")
    )
  }


  private suspend fun buildSeriesHeadlines(originRide: Ride, eldeZo: EldeZo): List<RideItem> {
    // A result whose ride is found gets a time label from that ride's own timestamps; any other
    // result pairs its own rideDate with the base ride's departure time of day.
    return eldeZo.results.map { result ->
      val rideForResult = eldeZo.rides.firstOrNull { it.id == result.rideId }
      val (title, assetReference) = pickStatusIcon(result, rideForResult?.title)
      val headline = rideForResult?.let { buildTimeLabel(it) } ?: buildDateTimeLabel(result, originRide)
      RideItem(headline, title, assetReference, result.rideId, isPaidAndConfirmed(result))
    }
  }


  private suspend fun buildRideHeadline(originRide: Ride): List<RideItem> {
    val (title, assetReference) = getFallbackTitle(originRide)
    val headline = buildTimeLabel(originRide)

    // A missing headline is only logged; the item still gets an empty text, so the list keeps one
    // item for the base ride.
    if (headline == null) {
      if (Logger.isLoggable(LogLevel.ERROR)) {
        Logger.error(this, "Headline should always be possible to create for base ride!", null)
      }
    }

    return listOf(
      RideItem(
        headline = headline ?: TextRef.EMPTY,
        title = title,
        assetReference = assetReference,
        rideId = originRide.id,
        isFocused = true
      )
    )
  }


  private suspend fun buildDateTimeLabel(originSliceEldeZo: EldeZo.Result, originRide: Ride): TextRef {
    // first() throws when the base ride's pickup has no timestamps.
    val rideDepartureTime = originRide.pickup.timestamps.first()

    val datePart = timeFormatter.formatDate(
      instant = originSliceEldeZo.rideDate,
      zone = lookupZoneId(originRide.productId),
      formatStyle = FormatStyle.DAY_SHORT
    )
    val timePart = timeFormatter.formatDisplayTime(
      instant = rideDepartureTime,
      zone = lookupZoneId(originRide.productId),
      formatStyle = FormatStyle.TIME
    )

    return TextRef.ofString("$datePart $timePart")
  }


  private suspend fun buildTimeLabel(originRide: Ride): TextRef? {
    val rideDepartureTime = originRide.pickup.timestamps.firstOrNull()
    // When pickup has no timestamp, the dropoff's first timestamp is used instead; with neither,
    // the function returns null before formatting.
    val rideDateTime = timeFormatter.formatDisplayTime(
      instant = rideDepartureTime ?: originRide.dropoff.timestamps.firstOrNull() ?: return null,
      zone = lookupZoneId(originRide.productId),
      formatStyle = FormatStyle.DAY_SHORT_TIME
    )

    return TextRef.ofString(rideDateTime.toString())
  }


  private fun pickStatusIcon(rideResult: EldeZo.Result, rideTitle: String?): Pair<TextRef, Int> {
    // Order matters: a non-empty ride title wins over status, so even an unprocessed result with a
    // title shows the neutral icon. Only a processed result with both success flags true counts as
    // booked; a null flag falls to the failed branch.
    return when {
      !rideTitle.isNullOrEmpty() -> TextRef.ofString(rideTitle) to OnboardingDimens.status_neutral
      rideResult.processed.not() -> TextRef.ofResource(OnboardingStrings.ride_series_pending) to OnboardingDimens.status_pending
      rideResult.bookingSuccess == true && rideResult.rideCreateSuccess == true -> TextRef.ofResource(
        OnboardingStrings.ride_series_booked
      ) to OnboardingDimens.status_success
      else -> TextRef.ofResource(OnboardingStrings.ride_series_failed) to OnboardingDimens.status_neutral
    }
  }


  private fun getFallbackTitle(baseRide: Ride): Pair<TextRef, Int> {
    return when {
      // Without a title, the base ride is shown as booked with the success icon.
      baseRide.title?.isNotEmpty() == true -> TextRef.ofString(baseRide.title) to OnboardingDimens.status_neutral
      else -> TextRef.ofResource(OnboardingStrings.ride_series_booked) to OnboardingDimens.status_success
    }
  }


  // Uses the product's time zone if the bootstrap data knows it, the device zone otherwise
  private suspend fun lookupZoneId(productId: String): ZoneId {
    // When session data is absent or has no product with this id, the device zone is used.
    val product = fetchSessionValue(bootstrapRepository)?.products?.find { it.id == productId }
    return product?.timeZone ?: timeProvider.getZone()
  }


  private fun isPaidAndConfirmed(eldeZoResult: EldeZo.Result): Boolean {
    return when {
      // An unprocessed result is never paid and confirmed, whatever its flags say.
      eldeZoResult.processed -> eldeZoResult.rideCreateSuccess == true && eldeZoResult.bookingSuccess == true
      else -> false
    }
  }

  /** The series' dates, as [send] joins them. */
  suspend fun breadCrumbAggregator(eldeZo: EldeZo): TextRef = send(eldeZo)

  /** The series' route, as [openStream] builds it. */
  fun eldeZoHeaderModel(eldeZo: EldeZo): TextRef = openStream(eldeZo)

  /** One card per ride, the base ride first, as [fetch] builds them. */
  suspend fun eldeZoCardDetailsList(eldeZo: EldeZo): List<RideItem> = fetch(eldeZo)
}
