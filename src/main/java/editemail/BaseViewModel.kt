// Kotlin copy of the decompiled BaseViewModel.java beside it, with the typed and suspend members its Kotlin users need.
package editemail

import androidx.lifecycle.ViewModel
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Abstract type returned by ViewModelFactory.create and read back from EditEmailFragment.
 */
abstract class BaseViewModel : ViewModel() {
  abstract val uiState: StateFlow<EditEmailState>

  /**
   * Load and save failure messages.
   */
  abstract val emailFlow: Flow<TextRef>

  /**
   * Emits once a save has succeeded.
   */
  abstract val eventFlow: Flow<Unit>

  abstract fun submit(email: String)

  abstract fun reset()

  val errors: Flow<TextRef>
    get() = emailFlow

  val closeEvents: Flow<Unit>
    get() = eventFlow
}
