package booking

import app.booking.model.DateTimeValidity
import app.booking.model.TimePickerConfig
import com.dormeria.lib.api.v1.models.ApiProduct
import selection.TimeSelection

/**
 * A step of a booking under way.
 */
sealed interface Step {
    /**
     * Picking the departure of a prebooked ride for [product]: the picker's [config], the
     * departure picked so far (a draft until confirmed), the ride series when the product offers
     * one, and what the backend said about the picked time.
     */
    data class PrebookingTime(
        val product: ApiProduct,
        val config: TimePickerConfig,
        val departure: TimeSelection,
        val series: Series?,
        val validity: DateTimeValidity = DateTimeValidity.Default,
    ) : Step
}
