package navigationmodel

sealed class NavigationEffect {

    /** Runs the start-up checks to find the workflow to show. */
    data object DetectWorkflow : NavigationEffect()
}
