/*
 * Renders a promo-code entry screen: a text field backed by locally remembered state, an optional
 * error line, a redeem button and the list of redeemed promos. Every user action leaves through
 * the single onClick callback. Typing and clearing send PersonalDiscountAction.Edited, and the
 * done key and the button send Submit with the current text. A LaunchedEffect collects the
 * messages flow. On a success message it empties the field, drops focus and hides the keyboard,
 * and then any message is shown as a long snackbar. The error text, button label and promo list
 * all come from the RedeemState passed in.
 */
package lanrodex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalContext
import app.ui.composables.labeledTextField
import app.ui.composables.RoundedFilledButton
import app.contract.collectWith
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import app.promos.RedeemState
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.compose.resolve

/**
 * Writing through the MutableState makes the composition that reads text.value recompose; the
 * message collector uses it to reset the field.
 */
fun updateText(text: MutableState<String>, value: String) {
    text.value = value
}

@Composable
internal fun PersonalDiscountPromoContent(
    text: String?,
    state: RedeemState,
    snackbarHostState: SnackbarHostState,
    messages: Flow<Pair<TextRef, Boolean>>,
    onClick: (PersonalDiscountAction) -> Unit,
) {
    // This shadows the text parameter, which is read only on first composition because remember
    // has no keys, so a later change to the parameter does not reset the field.
    val text = remember { mutableStateOf(text.orEmpty()) }
    Column(modifier = Modifier.fillMaxSize()) {
        // Characters capitalization only asks the keyboard for capitals, and the visual
        // transformation uppercases what is displayed, so text.value can still hold lowercase
        // letters and Submit sends it as typed.
        labeledTextField(
            value = text.value,
            label = TextRef.ofResource(R.string.promo_code_label),
            onValueChange = { onTextChanged(onClick, text, it) },
            modifier = Modifier
                .padding(start = 16.dp, top = 48.dp, end = 16.dp)
                .fillMaxWidth(),
            capitalization = KeyboardCapitalization.Characters,
            isError = state.error != null,
            visualTransformation = remember { VisualTransformation { uppercaseTransformation(it) } },
            trailingIcon = { ClearButton(onClick, text) },
            onDone = { notifyIfNotBlank(onClick, text, this) },
        )
        // The error caption appears only while state.error is non-null, the same condition that
        // marks the field as an error and disables the button.
        state.error?.let {
            Text(
                text = it.resolve(),
                modifier = Modifier.padding(start = 32.dp, top = 4.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
        // Enabled only for non-whitespace text with no error, so "  " keeps it disabled; the done
        // key path checks blankness alone.
        RoundedFilledButton(
            text = state.redeemButtonText.resolve(),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 32.dp),
            enabled = text.value.isNotBlank() && state.error == null,
            onClick = { onSubmit(onClick, text) },
        )
        PromoCodesListContent(
            promos = state.promos.toImmutableList(),
            modifier = Modifier.padding(top = 24.dp),
        )
    }
    val focusManager = LocalFocusManager.current
    val keyboardManager = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // Keyed on Unit, collection starts once, is not restarted by recomposition and is cancelled
    // when this composable leaves the composition.
    LaunchedEffect(Unit) {
        messages.collectWith { (message, success) ->
            if (success) {
                updateText(text, "")
                focusManager.clearFocus()
                keyboardManager?.hide()
            }
            // Outside a composable scope, so the message is resolved with the captured Android
            // context; showSnackbar then suspends until the snackbar is dismissed or times out.
            val messageText = message.resolve(context)
            snackbarHostState.showSnackbar(messageText, context.getString(AppResourceIds.snackbarActionLabel), duration = SnackbarDuration.Long)
        }
    }
}

// Shows the entered code in upper case; the stored value stays as typed.
private fun uppercaseTransformation(text: AnnotatedString): TransformedText =
    TransformedText(
        text = AnnotatedString(text.text.uppercase()),
        offsetMapping = OffsetMapping.Identity,
    )

/**
 * Edited carries no text; the caller sees the value only when Submit is sent.
 */
private fun onTextChanged(onClick: (PersonalDiscountAction) -> Unit, text: MutableState<String>, newText: String) {
    text.value = newText
    onClick(PersonalDiscountAction.Edited)
}

@Composable
private fun ClearButton(onClick: (PersonalDiscountAction) -> Unit, text: MutableState<String>) {
    IconButton(onClick = { clearText(onClick, text) }) { Icon(Icons.Default.Close, null) }
}

/**
 * Sends Edited even when the field was already empty.
 */
private fun clearText(onClick: (PersonalDiscountAction) -> Unit, text: MutableState<String>) {
    text.value = ""
    onClick(PersonalDiscountAction.Edited)
}

private fun notifyIfNotBlank(
    onClick: (PersonalDiscountAction) -> Unit,
    text: MutableState<String>,
    scope: KeyboardActionScope,
) {
    // Blank input such as "   " is dropped without any action being sent.
    if (text.value.isNotBlank()) onClick(PersonalDiscountAction.Submit(text.value))
}

private fun onSubmit(onClick: (PersonalDiscountAction) -> Unit, text: MutableState<String>) {
    // No blank check here; the button's enabled condition is what keeps blank or errored input
    // from reaching this call.
    onClick(PersonalDiscountAction.Submit(text.value))
}
