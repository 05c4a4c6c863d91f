/*
 * Renders the phone number edit form from a PhoneNumberState and reports the user's taps through
 * onEvent; it never changes the state itself. The typed text lives in saveable local state, so it
 * survives recomposition and configuration changes. It is reset whenever state.phoneNumber
 * changes, because that value keys rememberSaveable. The field and the Update button are enabled
 * only for NotVerified, and each message from the suggestions flow is shown as a short snackbar on
 * the given host state.
 */
package app.phone.edit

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.resources.R
import app.text.TextRef
import app.theme.bodyMedium
import app.theme.getThemeColors
import app.ui.composables.SupportingText
import app.ui.composables.TextButton
import app.ui.composables.labeledTextField
import kotlinx.coroutines.flow.Flow

@Composable
internal fun EditPhoneNumberContent(
    state: PhoneNumberState,
    snackbarHostState: SnackbarHostState,
    suggestions: Flow<TextRef>,
    onEvent: (EditPhoneNumberEvent) -> Unit
) {
    // The typed number starts from the state's number and is sent only with Update.
    var phoneNumber by rememberSaveable(state.phoneNumber) { mutableStateOf(state.phoneNumber) }
    // This is null in Init, Verifying and VerifyingCaptcha, which disables the field and the
    // Update button below; its isPhoneNumberInvalid flag drives the error display.
    val notVerified = state as? PhoneNumberState.NotVerified

    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).imePadding()) {
        // Input is possible only in NotVerified; loading and verifying keep the field disabled.
        labeledTextField(
            modifier = Modifier.fillMaxWidth(),
            value = phoneNumber,
            label = TextRef.ofResource(LabelRes.labelText),
            placeholder = TextRef.ofResource(LabelRes.hintText),
            keyboardType = KeyboardType.Phone,
            enabled = notVerified != null,
            isError = notVerified?.isPhoneNumberInvalid == true,
            supportingText = if (notVerified?.isPhoneNumberInvalid == true) {
                // The error colour is passed as a lambda that reads the theme, not as an already
                // resolved colour.
                SupportingText(TextRef.ofResource(LabelRes.errorText), color = { getThemeColors().error })
            } else {
                null
            },
            onValueChange = { phoneNumber = it }
        )

        // Weight 1 gives this spacer the column's leftover height, which pushes the button row to
        // the bottom; with imePadding, the row stays above the keyboard.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(
                onClick = { onEvent(EditPhoneNumberEvent.Cancel) },
                text = stringResource(R.string.cancel),
                textStyle = bodyMedium
            )
            Spacer(modifier = Modifier.width(32.dp))
            // Update sends the trimmed text, so "  0151 23 " is sent as "0151 23"; a blank entry
            // keeps the button disabled.
            TextButton(
                onClick = { onEvent(EditPhoneNumberEvent.Update(phoneNumber.trim())) },
                text = stringResource(R.string.update),
                enabled = notVerified != null && phoneNumber.isNotBlank(),
                textStyle = bodyMedium
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
    }

    val context = LocalContext.current
    // Keyed on Unit, so one collector runs while this content is shown.
    LaunchedEffect(Unit) {
        suggestions.collect {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the next
            // message is collected only after the current one ends; resolve uses the context read
            // above.
            snackbarHostState.showSnackbar(it.resolve(context), duration = SnackbarDuration.Short)
        }
    }
}
