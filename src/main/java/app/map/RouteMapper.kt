/*
 * Turns a booked solution's legs into map drawing data: one track per leg and one group of markers
 * per leg. A track follows the leg's encoded polyline when there is one, otherwise a straight
 * segment from start to end. createMarkers picks each marker's icon and title from the leg's
 * position and mode. createMarker then adds the formatted address as subtitle, plus the location's
 * station id. Walking legs keep only the route's outer endpoint markers, so inner walking legs add
 * no markers.
 */
package app.map

import api.models.Addressable
import api.models.BookedSolution
import api.models.BookedSolution.Leg.TransportMode
import api.models.Location2
import app.display.orTransportIcon
import app.display.toTransportIcon
import app.display.toVehicleIcon
import app.factory.AddressFormatter2
import app.resources.AppResourceIds
import app.text.TextRef
import com.google.android.gms.maps.model.LatLng
import app.brand.GoogleBrand
import design.TransportIcons
import com.google.maps.android.PolyUtil
import routing.RouteTextIds

/**
 * Chooses each end's icon and title by position first, mode second: on a one-leg public transport
 * route, the first-start and destination icons win over the vehicle icon. Otherwise both ends
 * follow the same rule. They differ in their fallback texts and in passing TransportIcons.drt
 * versus TransportIcons.fallback to orTransportIcon for the tint.
 */
private fun createMarkers(
    leg: BookedSolution.Leg,
    isFirstLeg: Boolean,
    isLastLeg: Boolean,
    addressFormatter: (Addressable) -> String,
): Pair<MarkerInfo, MarkerInfo> {
    val startMarkerData =
        if (isFirstLeg) {
            GoogleBrand.firstStartIcon to TextRef.ofResource(RouteTextIds.firstStart)
        } else if (leg.mode == TransportMode.PUBLIC_TRANSPORT) {
            leg.toVehicleIcon() to TextRef.ofString(leg.transport?.label)
        } else {
            GoogleBrand.startIcon to TextRef.ofResource(RouteTextIds.start)
        }
    val (startIcon, startText) = startMarkerData
    val startMarker =
        leg.startLocation.createMarker(
            format = addressFormatter,
            title = startText,
            tintColorRes = leg.orTransportIcon(TransportIcons.drt),
            iconRes = startIcon,
            stationId = leg.startLocation.stationId,
        )

    val endMarkerData =
        if (isLastLeg) {
            GoogleBrand.firstEndIcon to TextRef.ofResource(AppResourceIds.destination)
        } else if (leg.mode == TransportMode.PUBLIC_TRANSPORT) {
            leg.toVehicleIcon() to TextRef.ofString(leg.transport?.label)
        } else {
            GoogleBrand.endIcon to TextRef.ofResource(RouteTextIds.end)
        }
    val (endIcon, endText) = endMarkerData
    val endMarker =
        leg.endLocation.createMarker(
            format = addressFormatter,
            title = endText,
            tintColorRes = leg.orTransportIcon(TransportIcons.fallback),
            iconRes = endIcon,
            stationId = leg.endLocation.stationId,
        )

    return startMarker to endMarker
}

/**
 * Covers all four modes; UNSUPPORTED reuses the DRT value.
 */
private fun BookedSolution.Leg.modeResId(): Int =
    when (mode) {
        TransportMode.WALK -> TransportIcons.walk
        TransportMode.DRT -> TransportIcons.drt
        TransportMode.PUBLIC_TRANSPORT -> toTransportIcon()
        TransportMode.UNSUPPORTED -> TransportIcons.drt
    }

/**
 * One track per leg, in leg order; only walking legs are dotted.
 */
fun BookedSolution.toMapTracks(): List<MapTrack> =
    legs.map { leg ->
        MapTrack(
            color = leg.modeResId(),
            isDottedTrack = leg.mode == TransportMode.WALK,
            points =
                leg.polyline.let { polyline ->
                    if (polyline != null) {
                        // Decodes the encoded polyline string into its list of coordinates.
                        PolyUtil.decode(polyline)
                    } else {
                        // Without a polyline, draws a straight segment between the leg's two ends.
                        listOf(
                            leg.startLocation.toLatLng(),
                            leg.endLocation.toLatLng(),
                        )
                    }
                },
        )
    }

/**
 * Returns one group per leg, so there are as many groups as legs, and none for an empty route. For
 * example, legs WALK, DRT, WALK give [start], [start, end], [end].
 */
fun BookedSolution.toMarkerGroups(addressFormatter: AddressFormatter2): List<List<MarkerInfo>> {
    val lastLegIndex: Int = legs.lastIndex
    return legs.mapIndexed(
        transform = { legIndex, leg ->
            val isFirstLeg = legIndex == 0
            val isLastLeg = legIndex == lastLegIndex
            val (startMarker, endMarker) =
                createMarkers(
                    leg = leg,
                    isFirstLeg = isFirstLeg,
                    isLastLeg = isLastLeg,
                    addressFormatter = addressFormatter::format,
                )
            // Walking legs only show the outer endpoints of the route.
            when (leg.mode) {
                TransportMode.WALK -> {
                    // Index 0 is tested first, so a route of a single walking leg keeps only its
                    // start marker.
                    when (legIndex) {
                        0 -> {
                            listOf(startMarker)
                        }

                        lastLegIndex -> {
                            listOf(endMarker)
                        }

                        else -> {
                            // An inner walking leg still produces a group, just an empty one.
                            emptyList()
                        }
                    }
                }

                else -> {
                    listOf(
                        startMarker,
                        endMarker,
                    )
                }
            }
        },
    ).toList()
}

fun Location2.toLatLng(): LatLng = LatLng(latitude, longitude)

/**
 * Builds a marker at this location whose subtitle is the formatter's text for the same location.
 */
fun Location2.createMarker(
    format: (Addressable) -> String,
    title: TextRef,
    tintColorRes: Int,
    iconRes: Int,
    stationId: String?,
): MarkerInfo =
    MarkerInfo(
        point = toLatLng(),
        markerInfoData =
            MarkerInfoData(
                title = title,
                subtitle =
                    TextRef.ofString(
                        format(
                            this,
                        ),
                    ),
                tintColorRes = tintColorRes,
                iconRes = iconRes,
                stationId = stationId,
            ),
    )
