package app.destination

import app.display.DepartureTime
import app.geo.GeoPoint
import app.place.Place
import analytics.events.Trackable
import android.net.Uri
import app.text.TextRef

/**
 * A new booking from [from] to [to], departing at [time] (no fixed departure when null).
 */
fun Destination(
    from: Place<GeoPoint>,
    to: Place<GeoPoint>,
    time: Place<DepartureTime>?,
): Destination = CreateRideRequest(origin = from, destination = to, departure = time)

/**
 * The note shown when a ride was cancelled: [item] is the message, [diyUrl] the public transport
 * link, [rebookTarget] the event logged on the way, [showNav] whether leaving it finishes the
 * workflow.
 */
fun Destination(
    item: TextRef,
    diyUrl: Uri?,
    rebookTarget: Trackable?,
    showNav: Boolean,
): Destination = CancellationPrimingDestination(item, diyUrl, showNav, rebookTarget)
