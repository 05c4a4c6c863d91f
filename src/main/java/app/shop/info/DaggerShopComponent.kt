/*
 * Provides the passenger options view model for a new ride. The Builder gathers its dependencies,
 * build checks the required ones, and the component's build then combines the held ride
 * information with the referral checks and a passenger validity inquiry into
 * NewRideSylaVoViewModel.
 */
package app.shop.info

import app.bootstrap.SessionProvider
import app.module.AppModule
import app.net.AppComponent
import app.ride.inquiry.InquireRidePassengersValidity
import app.ride.inquiry.ReferralsEnabledCheck

/**
 * Builds NewRideSylaVoViewModel for the ride request in InformationHolder, from the app's referral
 * objects and ride service.
 */
internal class DaggerShopComponent private constructor(
    private val appModule: AppModule,
    private val appComponent: AppComponent,
    private val informationHolder: InformationHolder,
) : ShopComponent {

    /**
     * Each call creates a new view model; the referral check reads two appModule values, and the
     * validity inquiry uses appComponent.passApi.
     */
    override fun build(): NewRideSylaVoViewModel = NewRideSylaVoViewModel(
        informationHolder.information,
        ReferralsEnabledCheck(appModule.referralPromptShown, appModule.referralsEnabled),
        appModule.setReferralPromptShown,
        InquireRidePassengersValidity(appComponent.passApi)
    )

    class Builder {
        private var appModule: AppModule? = null
        private var sessionProvider: SessionProvider? = null
        private var appComponent: AppComponent? = null
        private var informationHolder: InformationHolder? = null

        fun appModule(appModule: AppModule) = apply { this.appModule = appModule }

        fun sessionProvider(sessionProvider: SessionProvider) = apply { this.sessionProvider = sessionProvider }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun informationHolder(informationHolder: InformationHolder) = apply { this.informationHolder = informationHolder }

        // If appModule, appComponent or informationHolder is missing, build throws
        // IllegalArgumentException from requireNotNull, naming the first missing one in that
        // order.
        fun build(): ShopComponent = DaggerShopComponent(
            requireNotNull(appModule) { "appModule must be set" },
            requireNotNull(appComponent) { "appComponent must be set" },
            requireNotNull(informationHolder) { "informationHolder must be set" }
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write DaggerShopComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
