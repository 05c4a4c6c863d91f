/*
 * Renders the edit-email screen: an email field, with Cancel and Update buttons pinned to the
 * bottom, and a snackbar for each error from the errors flow. Nothing is handled here; every edit
 * and tap becomes a ClickEvent passed to onClick, and the caller supplies the next state.
 */
package editemail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.contract.collectWith
import app.resources.R
import app.text.TextRef
import app.theme.bodyMedium
import app.ui.composables.labeledTextField
import app.ui.composables.TextButton
import kotlinx.coroutines.flow.Flow

@Composable
internal fun EditEmailContent(
    state: EditEmailState,
    snackbarHostState: SnackbarHostState,
    errors: Flow<TextRef>,
    onClick: (ClickEvent) -> Unit
) {
    // imePadding lifts the column above the on-screen keyboard, so the buttons stay reachable
    // while typing.
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).imePadding()) {
        // Typing is allowed only in the Ready state; in any other state the field still shows the
        // email but cannot be edited.
        labeledTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.email,
            label = state.message,
            keyboardType = KeyboardType.Email,
            enabled = state is EditEmailState.Ready,
            onValueChange = { onClick(ClickEvent.EmailChanged(it)) }
        )

        // The weighted spacer takes all leftover height, which pushes the button row to the bottom
        // of the column.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(
                onClick = { onClick(ClickEvent.CancelClick) },
                text = stringResource(R.string.cancel),
                textStyle = bodyMedium
            )
            Spacer(modifier = Modifier.width(32.dp))
            // Update can be tapped only while state.isValid is true.
            TextButton(
                onClick = { onClick(ClickEvent.SubmitClick) },
                text = stringResource(R.string.update),
                enabled = state.isValid,
                textStyle = bodyMedium
            )

            Spacer(modifier = Modifier.width(8.dp))
        }
    }

    val context = LocalContext.current
    // Each error stays in a snackbar until the user dismisses it.
    LaunchedEffect(Unit) {
        errors.collectWith {
            snackbarHostState.showSnackbar(
                it.resolve(context),
                context.getString(R.string.snackbar_action),
                SnackbarDuration.Indefinite
            )
        }
    }
}
