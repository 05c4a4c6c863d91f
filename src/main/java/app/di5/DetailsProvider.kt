package app.di5

import app.actions.AutonomousOnboardingHandler
import io.reactivex.rxjava3.core.Completable

/**
 * The onboarding of a ride with an autonomous vehicle, as PageFactory hands it to RideViewModel.
 * Kotlin copy of DetailsProvider.java (getDetails() is [details]); nothing implements it yet.
 */
interface DetailsProvider : AutonomousOnboardingHandler {
    val details: Completable

    override val pageConfig: Completable get() = details
}
