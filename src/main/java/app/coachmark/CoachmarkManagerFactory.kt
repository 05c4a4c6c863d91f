package app.coachmark

class CoachmarkManagerFactory(
    private val chains: List<DriverData>,
) {
    /**
     * Each call builds a new controller over the same chains.
     */
    fun create(repository: RideState): CoachmarkController {
        return CoachmarkViewModel(
            chains = chains,
            repository = repository
        )
    }
}
