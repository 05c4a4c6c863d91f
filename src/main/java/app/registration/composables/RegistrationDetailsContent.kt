/*
 * Renders the registration details step as either a centered progress view or a scrollable form
 * built from the text fields, toggles and links listed in the state. The form keeps no input of
 * its own: each control reads its value from the state and hands user actions to a converter
 * carried by its state item, which turns them into a PaymentMethods event for onChangeEvent. The
 * continue button sends PaymentMethods.Details.Continue directly.
 */
package app.registration.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.AppResourceIds
import app.text.compose.resolve
import app.theme.appColors
import app.ui.composables.labeledTextField
import app.ui.composables.Link
import app.ui.composables.NamedSwitch
import app.ui.composables.RoundedFilledButton
import app.ui.composables.SupportingText
import registration.PaymentMethods
import registration.RegistrationStrings
import registration.SetupState

@Composable
fun RegistrationDetailsContent(
    state: SetupState.ReadyState.ReadyContent.DetailsContent,
    onChangeEvent: (PaymentMethods) -> Unit
) {
    // isProgressVisible wins over everything else, so while it is true the form is not composed at
    // all and its remembered scroll position is discarded.
    when {
        state.isProgressVisible -> ProgressContent()
        else -> ReadyContent(state, onChangeEvent)
    }

}

@Composable
private fun ReadyContent(
    state: SetupState.ReadyState.ReadyContent.DetailsContent,
    onChangeEvent: (PaymentMethods) -> Unit
) {
    // Remembered inside ReadyContent, so the scroll offset survives recomposition only while the
    // form stays on screen.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(RegistrationStrings.successMessage),
            color = appColors.success,
            style = MaterialTheme.typography.caption
        )

        // The field shows item.value, so typed text appears only after the event from
        // onValueChange produces new state. With three items lastIndex is 2: fields 0 and 1 get
        // Next and field 2 gets Done.
        state.texts.forEachIndexed { index, item ->
            labeledTextField(
                value = item.value,
                label = item.label,
                onValueChange = { onChangeEvent(item.onValueChange(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                // The last field finishes the input, all others move on to the next one
                imeAction = if (index == state.texts.lastIndex) ImeAction.Done else ImeAction.Next,
                singleLine = true,
                isError = item.error != null,
                supportingText = item.error?.let {
                    // A non-null error both marks the field as an error and shows its message
                    // below it. A null error gives neither.
                    SupportingText(it)
                }
            )
        }

        // Each toggle reports its new checked value through item.onToggle, and its displayed state
        // comes only from isChecked.
        state.toggles.forEach { item ->
            NamedSwitch(
                title = item.title.resolve(),
                checked = item.isChecked,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.body1,
                onCheckedChange = { onChangeEvent(item.onToggle(it)) }
            )
        }

        // Links send their stored changeEvent unchanged, since a click carries no input.
        state.links.forEach { item ->
            Link(
                item.text.resolve(),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                textStyle = MaterialTheme.typography.body2,
                color = appColors.link,
                onClick = { onChangeEvent(item.changeEvent) }
            )
        }

        Spacer(Modifier.weight(1f))
        // The button is disabled unless the state sets isContinueEnabled. It is aligned to the end
        // edge regardless of the column's Start alignment.
        RoundedFilledButton(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.End),
            enabled = state.isContinueEnabled,
            onClick = { onChangeEvent(PaymentMethods.Details.Continue) },
            text = stringResource(AppResourceIds.continueLabel)
        )
    }
}

@Composable
private fun ProgressContent() {
    // Fills the screen and centers its children both ways, unlike the top-aligned form.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(RegistrationStrings.backLabel),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )

        Spacer(Modifier.height(16.dp))

        // No progress value is passed, so the bar runs as an indeterminate animation.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = appColors.progress
        )
    }
}
