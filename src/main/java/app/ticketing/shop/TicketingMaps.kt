/*
 * Flattens ticket options into a string request-parameter map. A location option named "pos"
 * becomes pos[lat] and pos[lng]; any other option maps its name to its value text.
 */
package app.ticketing.shop

import app.ticketing.TicketValue as Option
import app.ticketing.value

fun List<Option>.toPriceMap(): Map<String, String> = buildPriceMap()

private fun List<Option>.buildPriceMap(): Map<String, String> = flatMap { option ->
    when (option) {
        is Option.LocationOption -> {
            // A location option must already hold a point; a null point throws here.
            val location = option.point!!
            listOf(
                "${option.name}[lat]" to location.latitude.toString(),
                "${option.name}[lng]" to location.longitude.toString(),
            )
        }

        else -> listOf(option.name to option.value.toString())
    }
}.toMap()
