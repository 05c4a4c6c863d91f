package account.manage

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.text.TextRef
import kotlinx.coroutines.flow.Flow

/**
 * The manage account screen's content, under the name and argument names the screen uses.
 */
@Composable
internal fun manageAccountScreen(
  state: RegistrationViewState,
  snackbarHostState: SnackbarHostState,
  handleEvent: (ManageAccountEvent) -> Unit,
  events: Flow<TextRef>,
) {
  ManageAccountContent(state = state, snackbarHostState = snackbarHostState, onViewClicked = handleEvent, errors = events)
}
