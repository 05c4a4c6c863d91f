package app.actions

import io.reactivex.rxjava3.core.Completable

/**
 * The onboarding of a ride with an autonomous vehicle, as the ride screen reads it. PageFactory
 * passes an app.di5.DetailsProvider here (getDetails(): Completable), which nothing implements yet.
 */
interface AutonomousOnboardingHandler {
    val pageConfig: Completable
}
