/*
 * Builds the promo code screen's view model by hand from a service registry and a time component.
 * The nested Builder collects four dependencies, and build() requires each one to be set before
 * the private constructor runs. builder() is the entry point. Each promoCodeViewModel() call makes
 * a fresh view model with a fresh remote redeemer, redeemer, discount mapper and validator.
 */
package app.promos

import app.format.TimeComponent
import app.network3.ServiceRegistry
import app.payment6.AppComponent
import app.payment6.MoneyFormatter
import app.promo.redeem.DefaultPromoCodeValidator
import app.promo.redeem.PersonalDiscountMapper
import app.promo.redeem.PromoCodeRedeemer
import app.promo.redeem.PromoCodeRemoteRedeemer
import java.util.Locale

/**
 * Builds the promo code screen's view model from the passenger service and the time formatting.
 */
class DaggerPromoCodeComponent private constructor(
    private val appComponent: AppComponent,
    private val serviceRegistry: ServiceRegistry,
    private val promoCodeModule: PromoCodeModule,
    private val timeComponent: TimeComponent,
) {

    fun promoCodeViewModel(): PromoCodeViewModel {
        // One service is fetched per call and passed to both the remote redeemer and the redeemer,
        // so both use the same instance.
        val service = serviceRegistry.getService()
        // The money formatter takes the device's default locale at the time of this call, not at
        // build time.
        return PromoCodeViewModel(
            PromoCodeRemoteRedeemer(service),
            PromoCodeRedeemer(
                service,
                PersonalDiscountMapper(
                    timeComponent.getTimeFormatter(),
                    timeComponent.getTimeProvider(),
                    MoneyFormatter(Locale.getDefault())
                )
            ),
            DefaultPromoCodeValidator()
        )
    }

    /**
     * Each setter returns the builder through apply, so calls chain. A later call for the same
     * dependency replaces the earlier value.
     */
    class Builder {
        private var appComponent: AppComponent? = null
        private var serviceRegistry: ServiceRegistry? = null
        private var promoCodeModule: PromoCodeModule? = null
        private var timeComponent: TimeComponent? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun serviceRegistry(serviceRegistry: ServiceRegistry) = apply { this.serviceRegistry = serviceRegistry }

        fun promoCodeModule(promoCodeModule: PromoCodeModule) = apply { this.promoCodeModule = promoCodeModule }

        fun timeComponent(timeComponent: TimeComponent) = apply { this.timeComponent = timeComponent }

        /**
         * An unset dependency makes requireNotNull throw IllegalArgumentException. For example,
         * build() without timeComponent fails with "timeComponent must be set".
         */
        fun build() = DaggerPromoCodeComponent(
            requireNotNull(appComponent) { "appComponent must be set" },
            requireNotNull(serviceRegistry) { "serviceRegistry must be set" },
            requireNotNull(promoCodeModule) { "promoCodeModule must be set" },
            requireNotNull(timeComponent) { "timeComponent must be set" },
        )
    }

    companion object {
        /**
         * Lets Java callers write DaggerPromoCodeComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
