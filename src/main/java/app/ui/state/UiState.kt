package app.ui.state

/**
 * Kotlin copy of UiState.java (its decompiled form): the states are read as objects, which the Java
 * form's INSTANCE singletons are not.
 */
sealed interface UiState {
    data object Failure : UiState

    data object Processing : UiState

    data object Ready : UiState

    data object Success : UiState
}
