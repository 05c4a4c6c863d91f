/*
 * Maps a passenger category to an icon resource; adults and the fallback category share the
 * generic passenger icon.
 */
package passenger.options

import booking.PassengerType.Category as PassengerType
import commonres.CommonIcons

fun PassengerType.toIconRes(): Int = when (this) {
    PassengerType.ADULT -> CommonIcons.passenger
    PassengerType.CHILD -> PassengerIcons.child
    PassengerType.INFANT -> PassengerIcons.infant
    PassengerType.FALLBACK -> CommonIcons.passenger
}
