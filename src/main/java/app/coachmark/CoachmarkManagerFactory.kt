/*
 * Builds the coachmark controller from a fixed list of driver chains and a persistence repository
 * supplied by the caller.
 */
package app.coachmark

class CoachmarkManagerFactory(
    private val chains: List<DriverData>,
) {
    internal fun create(repository: CoachmarkPersistence): CoachmarkController {
        return CoachmarkViewModel(
            chains = chains,
            coachmarkPersistenceRepository = repository
        )
    }
}
