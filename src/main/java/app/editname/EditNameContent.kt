/*
 * Renders the edit-name form from an EditNameState and turns user input into EditNameEvent values
 * passed to onClick. The state decides what the two fields show and whether they can be edited.
 * Loading shows empty disabled fields, Saving keeps the entered names but disables input, and only
 * Ready allows editing. Errors arrive separately through a flow and are shown as snackbars that
 * stay until dismissed.
 */
package app.editname

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.contract.collectWith
import app.res.ids.StringIds
import app.resources.AppResourceIds
import app.text.TextRef
import app.theme.buttonTextStyle
import app.ui.composables.labeledTextField
import app.ui.composables.TextButton
import kotlinx.coroutines.flow.Flow

@Composable
fun EditNameContent(
    state: EditNameState,
    snackbarHostState: SnackbarHostState,
    errors: Flow<TextRef>,
    onClick: (EditNameEvent) -> Unit
) {
    val context = LocalContext.current
    // Loading has no names yet, so both fields fall back to an empty string. Because this when is
    // an expression with no else branch, a new state would need a branch here and in lastName.
    val firstName = when (state) {
        is EditNameState.Loading -> ""
        is EditNameState.Ready -> state.firstName
        is EditNameState.Saving -> state.firstName
    }
    val lastName = when (state) {
        is EditNameState.Loading -> ""
        is EditNameState.Ready -> state.lastName
        is EditNameState.Saving -> state.lastName
    }
    val enabled = state is EditNameState.Ready
    // Save is enabled only in Ready with isChanged true. In Loading or Saving the safe cast gives
    // null, and null == true is false, so Save stays disabled while a save is in progress.
    val submitEnabled = (state as? EditNameState.Ready)?.isChanged == true
    // Keyed on Unit, the collection starts once when the composable enters composition and is not
    // restarted by recompositions. showSnackbar suspends until the Indefinite snackbar is
    // dismissed or its action is tapped.
    LaunchedEffect(Unit) {
        errors.collectWith {
            snackbarHostState.showSnackbar(
                it.resolve(context),
                context.getString(AppResourceIds.snackbarAction),
                duration = SnackbarDuration.Indefinite,
            )
        }
    }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).imePadding()
    ) {
        // The field is controlled: it shows only what the state supplies, and each keystroke sends
        // the whole new text as an event. Typed text therefore appears only after the state is
        // updated.
        labeledTextField(
            value = firstName,
            label = TextRef.ofResource(StringIds.firstname),
            onValueChange = { onClick(EditNameEvent.FirstNameChanged(it)) },
            modifier = Modifier.fillMaxWidth(),
            imeAction = ImeAction.Next,
            enabled = enabled
        )
        Spacer(modifier = Modifier.height(24.dp))
        labeledTextField(
            value = lastName,
            label = TextRef.ofResource(StringIds.lastname),
            onValueChange = { onClick(EditNameEvent.LastNameChanged(it)) },
            modifier = Modifier.fillMaxWidth(),
            imeAction = ImeAction.Done,
            enabled = enabled
        )
        // Pushes the buttons to the bottom
        Spacer(modifier = Modifier.weight(1f))
        // Buttons are aligned to the end of the row, and the trailing 8dp spacer keeps Save away
        // from the edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // Unlike Save, Cancel is given no enabled argument, so the state does not gate it
            // here.
            TextButton(
                text = stringResource(AppResourceIds.cancel),
                textStyle = buttonTextStyle,
                onClick = { onClick(EditNameEvent.CancelClick) }
            )
            Spacer(modifier = Modifier.width(32.dp))
            TextButton(
                text = stringResource(AppResourceIds.save),
                enabled = submitEnabled,
                textStyle = buttonTextStyle,
                onClick = { onClick(EditNameEvent.SubmitClick) }
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
