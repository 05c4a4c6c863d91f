package app.coachmark

class CoachmarkManagerFactory(
    private val chains: List<DriverData>,
) {
    /**
     * Each call builds a new controller over the same chains.
     */
    fun create(repository: CoachmarkPersistence): CoachmarkController {
        return CoachmarkViewModel(
            chains = chains,
            coachmarkPersistenceRepository = repository
        )
    }
}
