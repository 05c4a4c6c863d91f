package app.ixvilin.seriesdetail

import androidx.annotation.DrawableRes
import app.text.TextRef

/**
 * One ride card of a series: headline is the date and time, title the status text, assetReference
 * the status icon. Only the base ride is focused; other rides are enabled once paid and confirmed.
 */
data class RideItem(
    val headline: TextRef,
    val title: TextRef,
    @DrawableRes val assetReference: Int,
    val rideId: String?,
    val isFocused: Boolean,
) {
    /** The card shows the status text as its title and the date and time below it. */
    val subtitle: TextRef get() = headline
    val iconRes: Int get() = assetReference
    val enabled: Boolean get() = isFocused
}
