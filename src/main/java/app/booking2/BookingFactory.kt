/*
 * Lets callers obtain a RideEditViewModel for one ride. The companion's create forwards to
 * createBooking, which wires a DaggerBookingComponent from shared components plus per-ride
 * holders. The result is returned as the BookingFactory itself, and its build simply calls
 * builder.
 */
package app.booking2

import app.bootstrap.SessionProvider
import app.constraints.BookingConstraints
import app.core.CoreDependencies
import app.data.repository.RideObserverProvider
import app.net.AppComponent
import app.ride2.RideRepositoryProvider

interface BookingFactory {
    fun builder(): RideEditViewModel

    /**
     * The default build just returns builder(), so an implementer only has to supply builder.
     */
    fun build(): RideEditViewModel = builder()

    companion object BookingFactoryDefaults {
        // This is an alias that passes both arguments to createBooking unchanged.
        fun create(rideId: String, constraints: BookingConstraints): BookingFactory =
            createBooking(rideId, constraints)

        /**
         * Builds the booking component for the given ride and its booking constraints.
         */
        fun createBooking(
            rideId: String,
            bookingConstraints: BookingConstraints,
        ): BookingFactory {
            // Every provider's get() runs on each call, so the component uses whatever those
            // providers hold at that moment. rideId and the constraints are wrapped in holder
            // objects before they reach the builder.
            return DaggerBookingComponent
                .builder()
                .sessionComponent(SessionProvider.get())
                .rideObserverComponent(RideObserverProvider.DEFAULT.get())
                .paymentComponent(app.payment6.AppComponent.DEFAULT.get())
                .rideRepositoryComponent(RideRepositoryProvider.HOLDER.get())
                .appComponent(AppComponent.get())
                .coreDependencies(CoreDependencies.get())
                .rideIdHolder(RideIdHolder(rideId))
                .bookingConstraintsHolder(BookingConstraintsHolder(bookingConstraints))
                .build()
        }
    }

}
