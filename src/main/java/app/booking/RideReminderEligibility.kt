/*
 * Decides whether a ticket reminder applies. The constraints must offer a ticket option, the first
 * passenger must not have one, and the persisted flag must say the reminder has not been shown
 * yet.
 */
package app.booking

import app.booking.model.BookingOptions
import app.constraints.BookingConstraints
import app.constraints.isTicketOption
import app.prefs.PersistedValue

class RideReminderEligibility(
    private val hasShownTicketReminder: PersistedValue<Boolean>
) : OfferMatcher {

    override fun matches(constraints: BookingConstraints, options: BookingOptions): Boolean {

        // && short-circuits, so the persisted flag is read only when the first two checks pass.
        return constraints.hasTicketConstraint()
            && options.lacksTicketOption()
            && shouldShowReminder()
    }

    /**
     * No passengers, or null options on the first passenger, count as lacking a ticket option.
     */
    private fun BookingOptions.lacksTicketOption() =
        passengers.firstOrNull()?.options?.none { it.isTicketOption() } ?: true

    private fun BookingConstraints.hasTicketConstraint() = sylaVo.any { it.isTicketOption() }

    private fun shouldShowReminder() = !hasShownTicketReminder.value
}
