/*
 * Returns the stored boolean preference's current value on each invocation.
 */
package app.auth.di

class IsSeenCondition(
    private val persistenceRepository: BoolPreference
): BooleanAction {

    override fun invoke(): Boolean = persistenceRepository.get()
}
