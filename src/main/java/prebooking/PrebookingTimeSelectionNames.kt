package prebooking

import app.booking.model.EldeZo

// The prebooking time screen values under the names its view state mapper (ProductMappers) reads.

/** Lounges are shown while lounge selection is enabled. */
internal val PrebookingTimeSelectionState.showLounges: Boolean
    get() = isLoungeSelectionEnabled

/** The form waits while the picked time is confirmed and the booking moves on. */
internal val PrebookingTimeSelectionState.isLoading: Boolean
    get() = isBookingTimeConfirmed

/** The series' ride dates. */
internal val EldeZo.rides
    get() = dates

/** Whether the user chose to book the series. */
internal val EldeZo.isSelected: Boolean
    get() = userEnabled
