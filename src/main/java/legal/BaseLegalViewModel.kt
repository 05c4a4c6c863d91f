package legal

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the legal screen reads: the URLs' state and the error messages to show once.
 */
abstract class BaseLegalViewModel : ViewModel() {
    abstract val state: StateFlow<State>
    abstract val events: Flow<*>
}
