package navigation.drawer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the activity reads from and sends to the drawer's view model.
 */
internal abstract class SingleFlight : ViewModel() {

    abstract val uiState: StateFlow<DrawerContentState>

    abstract val dismissEvents: Flow<Unit>

    abstract fun logout()

    abstract fun sendProductSelection()

    abstract fun sendCloseEvent()
}
