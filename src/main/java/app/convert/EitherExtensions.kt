package app.convert

import app.booking.model.BookingState2
import app.booking.model.TimePickerConfig

/** [leftOf] as an extension: the value as a set result. */
public fun <T> T.leftOf(): app.place.Place.SettingResultValue<T> = leftOf(this)

/**
 * The time step opened in the prebooking picker with [config]; without a booking time yet, the
 * picker's preselected time is taken.
 */
public fun BookingState2.Time.withConfig(config: TimePickerConfig): BookingState2.PrebookingTime =
    BookingState2.PrebookingTime(
        bookingTime = bookingTime ?: leftOf<Any>(config.selection),
        origin = origin,
        destination = destination,
        rideOptions = rideOptions,
        mapViewport = mapViewport,
        timePickerConfig = config,
        // The config's series is the step's own one (kept) or, for a series product, a fresh one.
        eldeZo = config.eldeZo,
        product = product,
    )
