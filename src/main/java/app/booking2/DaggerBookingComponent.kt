/*
 * Puts together the ride-edit view model's dependencies. The Builder collects the provider
 * objects, then build checks that the six the component keeps are set and makes the component.
 * Each builder() call on the component then constructs a fresh RideEditViewModel. The ride
 * repository and the secure element action are each fetched once per call and shared by every
 * object that needs them, so validation, payment and the view model all work against the same
 * repository.
 */
package app.booking2

import app.bootstrap.SessionProvider
import app.core.CoreDependencies
import app.data.repository.RideObserverProvider
import app.net.AppComponent
import app.payment6.PaypalPurchaseHandler
import app.payment6.RidePaymentProcessor
import app.payment6.RidePurchaser
import app.ride.inquiry.ReferralsEnabledCheck
import app.ride.inquiry.ValidationServiceImpl
import app.ride2.RideRepositoryProvider

/**
 * Builds RideEditViewModel for the ride in RideIdHolder, from the app's ride repository, ride and
 * payment services and referral objects.
 */
internal class DaggerBookingComponent private constructor(
    private val paymentComponent: app.payment6.AppComponent,
    private val rideRepositoryProvider: RideRepositoryProvider,
    private val appComponent: AppComponent,
    private val coreDependencies: CoreDependencies,
    private val rideIdHolder: RideIdHolder,
    private val bookingConstraintsHolder: BookingConstraintsHolder,
) : BookingFactory {

    /**
     * Arguments are positional and follow RideEditViewModel's constructor: ride id, constraints,
     * repository, validation service, session store (here the payment processor), money formatter,
     * referral check, and the setter that marks the prompt shown.
     */
    override fun builder(): RideEditViewModel {
        val rideRepository = rideRepositoryProvider.rideRepository
        // Fetched once so the PayPal purchase handler and the payment processor get the same
        // action.
        val secureElementAction = paymentComponent.getPaypalSecureElementAction()
        return RideEditViewModel(
            rideIdHolder.rideId,
            bookingConstraintsHolder.bookingConstraints,
            rideRepository,
            ValidationServiceImpl(
                RidePurchaser(PaypalPurchaseHandler(secureElementAction), appComponent.rideApi),
                rideRepository,
            ),
            RidePaymentProcessor(secureElementAction, appComponent.rideApi, rideRepository),
            paymentComponent.formatMoneyAction(),
            ReferralsEnabledCheck(coreDependencies.referralPromptShown, coreDependencies.referralsEnabled),
            coreDependencies.setReferralPromptShown,
        )
    }

    /**
     * Each setter stores its value and returns the same Builder, so calls chain; a later call for
     * the same dependency overwrites the earlier one.
     */
    class Builder {
        private var sessionProvider: SessionProvider? = null
        private var rideObserverProvider: RideObserverProvider? = null
        private var paymentComponent: app.payment6.AppComponent? = null
        private var rideRepositoryProvider: RideRepositoryProvider? = null
        private var appComponent: AppComponent? = null
        private var coreDependencies: CoreDependencies? = null
        private var rideIdHolder: RideIdHolder? = null
        private var bookingConstraintsHolder: BookingConstraintsHolder? = null

        fun sessionComponent(sessionProvider: SessionProvider) = apply { this.sessionProvider = sessionProvider }

        fun rideObserverComponent(rideObserverProvider: RideObserverProvider) =
            apply { this.rideObserverProvider = rideObserverProvider }

        fun paymentComponent(paymentComponent: app.payment6.AppComponent) =
            apply { this.paymentComponent = paymentComponent }

        fun rideRepositoryComponent(rideRepositoryProvider: RideRepositoryProvider) =
            apply { this.rideRepositoryProvider = rideRepositoryProvider }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun coreDependencies(coreDependencies: CoreDependencies) = apply { this.coreDependencies = coreDependencies }

        fun rideIdHolder(rideIdHolder: RideIdHolder) = apply { this.rideIdHolder = rideIdHolder }

        fun bookingConstraintsHolder(bookingConstraintsHolder: BookingConstraintsHolder) =
            apply { this.bookingConstraintsHolder = bookingConstraintsHolder }

        /**
         * Checks the six in constructor order and throws IllegalArgumentException naming the first
         * one unset; each call makes a new component from the values set so far.
         */
        fun build(): BookingFactory = DaggerBookingComponent(
            requireNotNull(paymentComponent) { "paymentComponent must be set" },
            requireNotNull(rideRepositoryProvider) { "rideRepositoryProvider must be set" },
            requireNotNull(appComponent) { "appComponent must be set" },
            requireNotNull(coreDependencies) { "coreDependencies must be set" },
            requireNotNull(rideIdHolder) { "rideIdHolder must be set" },
            requireNotNull(bookingConstraintsHolder) { "bookingConstraintsHolder must be set" },
        )
    }

    companion object {
        /**
         * Lets Java callers write DaggerBookingComponent.builder() without going through the
         * companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
