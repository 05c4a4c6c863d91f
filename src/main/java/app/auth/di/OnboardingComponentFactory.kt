package app.auth.di

import app.prefs.PreferencesHolder

/**
 * Factory class responsible for building and configuring the `AuthDependencies` component
 * used in Autonomous Onboarding.
 */
abstract class OnboardingComponentFactory {

    /**
     * Builds and returns an instance of `AuthDependencies` configured with the required
     * dependencies for the autonomous onboarding flow.
     *
     * @return A fully initialized `AuthDependencies` instance.
     */
    companion object {
        /**
         * Builds a new component on every call, reading preferences from the shared holder at that
         * moment.
         */
        fun buildComponent(): AuthDependencies {
            return SessionComponent
                .builder()
                .preferences(PreferencesHolder.Shared.get())
                .build()
        }
    }
}
