package app.calrivik

import app.poi.PoiLocation
import app.ticketing.TicketValue.OptionType

/**
 * What the ticket shop's configuration step can be asked to do.
 */
internal interface CalriVikEvents {
    fun onTimeSelected(slug: String, time: Long, type: OptionType)

    fun onConfirm()

    fun onLoad()

    fun onValueChanged(slug: String, value: Any, type: OptionType)

    fun onLocationSelected(location: PoiLocation)

    fun onOptionSelected(slug: String, type: OptionType)

    fun onCountSelected(slug: String, count: Int, index: Int, type: OptionType)
}
