/*
 * Clears the boolean preference on reset, but only when shouldPersist is true.
 */
package app.auth.di

class AutonomousOnboardingViewModel(
    private val persistenceRepository: BoolPreference,
    private val shouldPersist: Boolean
) : SessionViewModel() {

    override fun resetState() {
        if (shouldPersist) persistenceRepository.clear()
    }
}
