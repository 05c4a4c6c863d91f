package app.editname

import androidx.lifecycle.ViewModel
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin copy of the decompiled ScreenViewModel.java: EditNameViewModel overrides its members as
 * properties, which the Java form can't declare.
 */
abstract class ScreenViewModel : ViewModel() {
    abstract val currentStep: Flow<Any>

    abstract val uiState: Flow<TextRef>

    abstract fun onAction(lastName: String)

    abstract val events: StateFlow<EditNameState>

    val event: StateFlow<EditNameState> get() = events

    abstract fun onInputChanged(firstName: String)

    abstract fun onRetry()
}
