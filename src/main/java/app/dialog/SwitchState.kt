package app.dialog

/**
 * What a settings switch shows: its checked value and whether its progress indicator runs.
 */
data class SwitchState(
    val isChecked: Boolean,
    val progressBarVisible: Boolean,
)
