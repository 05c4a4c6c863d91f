/*
 * Converts an Android Location to a maps LatLng, keeping only latitude and longitude.
 */
package app.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location.toLatLng() = LatLng(latitude, longitude)
