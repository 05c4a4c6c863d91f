package app.registration.composables

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import registration.PaymentMethods
import registration.SetupState

/**
 * RegistrationFragment's form of RegistrationContent: loading messages, errors and actions under
 * the fragment's names.
 */
@Composable
fun RegistrationContent(
    viewState: SetupState,
    snackbarHostState: SnackbarHostState,
    isLoadingFlow: Flow<TextRef>,
    errorFlow: Flow<TextRef>,
    onAction: (PaymentMethods) -> Unit,
) = RegistrationContent(
    state = viewState,
    snackbarHostState = snackbarHostState,
    messages = isLoadingFlow,
    errors = errorFlow,
    onChangeEvent = onAction,
)
