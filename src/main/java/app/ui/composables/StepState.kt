package app.ui.composables

/**
 * How a step of a numbered sequence is drawn: done, the current one, or still to come.
 */
sealed interface StepState {
    object DoneStep : StepState
    object InProgressStep : StepState
    object UpcomingStep : StepState
}
