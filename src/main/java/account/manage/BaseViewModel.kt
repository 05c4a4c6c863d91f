package account.manage

import androidx.lifecycle.ViewModel
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the manage account screen reads from and sends to its view model.
 */
abstract class BaseViewModel : ViewModel() {
  abstract val uiState: StateFlow<RegistrationViewState>

  /**
   * Messages to show.
   */
  abstract val events: Flow<TextRef>

  /**
   * Deletes the account and logs out.
   */
  abstract fun handleDeleteResult()
}
