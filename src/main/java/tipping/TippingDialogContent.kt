/*
 * Draws the tipping dialog as a rounded card from a TipScreenState and reports every user action
 * upward as a TipEvent through one callback. The card holds an optional progress bar, a title row
 * with a close button, a row of round preset tip buttons, a custom-amount field and a payment box.
 * Nothing here changes the state itself; the caller must handle each event and pass back a new
 * state. While isProcessing is true, the close button, the preset buttons, the field and the send
 * button are all disabled.
 */
package tipping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.composables.labeledValueField
import app.ui.composables.SupportingText
import app.balance.PaymentMethod
import payment.PaymentPurpose
import paymentbox.ui.ButtonProperties
import paymentbox.ui.ChargeablePaymentBox
import ride.R
import app.text.TextRef
import app.text.compose.resolve
import app.theme.themeColors

@Composable
internal fun TippingDialogContent(
    viewState: TipScreenState,
    onClick: (TipEvent) -> Unit,
) {
    // Content is drawn only for the Ready state; Initial draws nothing.
    when (viewState) {
        is TipScreenState.Initial -> {
            // Nothing is shown before the state is ready.
        }

        is TipScreenState.Ready -> {
            TippingDialogReadyContent(viewState, onClick)
        }
    }
}

@Composable
internal fun TippingDialogReadyContent(
    viewState: TipScreenState.Ready,
    onClick: (TipEvent) -> Unit,
) {
    val context = LocalContext.current
    // The text lives in remembered local state, so it survives recomposition. Typing does not
    // write to it, because onValueChange only sends an event.
    val fieldValue = remember { mutableStateOf(TextFieldValue("")) }

    // Fills the field with the preset custom amount, cursor at its end.
    LaunchedEffect(viewState.customTipAmount) {
        viewState.customTipAmount?.resolve(context)?.let { formatted ->
            fieldValue.value = TextFieldValue(formatted, TextRange(formatted.length))
        }
    }

    // This runs on every composition while the flag is true, so the field stays empty until the
    // state clears the flag.
    if (viewState.clearCustomTipInput) {
        fieldValue.value = TextFieldValue("")
    }

    val focusManager = LocalFocusManager.current
    Column(
        modifier =
            Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(themeColors.background)
                .fillMaxWidth(0.9f)
                .wrapContentHeight(),
    ) {
        if (viewState.isProcessing) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = themeColors.progress,
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.tip_dialog_title),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            // The weighted spacer takes the free width, which pushes the close button to the end
            // of the title row.
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = {
                    sendDismiss(onClick)
                },
                enabled = !viewState.isProcessing,
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Each entry gives a button type and its label. A button shows as selected when its
            // type equals selectedTipOption.
            for ((button, label) in viewState.tipOptions) {
                TipButton(
                    buttonType = button,
                    enabled = !viewState.isProcessing,
                    label = label,
                    selected = button == viewState.selectedTipOption,
                    onEvent = {
                        onTipOptionClicked(focusManager, onClick, it)
                    },
                )
                Spacer(Modifier.size(16.dp))
            }
        }

        CustomTippingLabeledOutlinedTextField(
            state = viewState,
            fieldValue = fieldValue.value,
            onEvent = onClick,
        )

        // sendTipButton is split into the payment box's text and a flag that feeds canConfirm.
        val (buttonText, isButtonEnabled) = viewState.sendTipButton
        // The payment box enables its button only when canConfirm is true. Its callback turns the
        // chosen PaymentMethod into an OnPayClicked event.
        ChargeablePaymentBox(
            buttonText.resolve(),
            "",
            PaymentPurpose.TIP,
            false,
            ButtonProperties.Custom(
                isEnabled = { canConfirm(isButtonEnabled, viewState) },
                label = TextRef.ofResource(R.string.send_tip),
            ),
            { onTipChipSelected(onClick, it) },
            Modifier.padding(horizontal = 8.dp),
        )
    }
}

private fun sendDismiss(onEvent: (TipEvent) -> Unit) = onEvent(TipEvent.OnCancelClicked)

/**
 * Focus is cleared first, so the custom field loses focus before the preset choice is reported.
 */
private fun onTipOptionClicked(
    focusManager: FocusManager,
    onEvent: (TipEvent) -> Unit,
    it: TipButtonType
) {
    focusManager.clearFocus()
    onEvent(TipEvent.OnTipButtonClicked(it))
}

/**
 * The button needs both the state's enabled flag and no processing in progress, for example true
 * with isProcessing true gives false.
 */
private fun canConfirm(
    isButtonEnabled: Boolean,
    viewState: TipScreenState.Ready
): Boolean {
    return isButtonEnabled && !viewState.isProcessing
}

private fun onTipChipSelected(onEvent: (TipEvent) -> Unit, it: PaymentMethod) {
    onEvent(TipEvent.OnPayClicked(it))
}

@Composable
private fun CustomTippingLabeledOutlinedTextField(
    state: TipScreenState.Ready,
    fieldValue: TextFieldValue,
    onEvent: (TipEvent) -> Unit,
) {
    val isFocused = remember { mutableStateOf(false) }

    val modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)

    // Remembered per onEvent, so the same listener is reused across recompositions. Only real
    // changes in focus are handled. Gaining focus sends OnCustomInputFocused, while losing focus
    // only updates the flag.
    val onFocusChanged: (FocusState) -> Unit = remember(onEvent) {
        fun(it: FocusState) {
            when {
                isFocused.value != it.isFocused -> {
                    isFocused.value = it.isFocused
                    when {
                        isFocused.value -> onEvent(TipEvent.OnCustomInputFocused)
                    }
                }
            }
        }
    }

    val focusModifier = modifier.onFocusChanged(onFocusChanged)

    val allowEdit = !state.isProcessing

    // The label reads enter_tip_amount while the field is focused and custom_tip_amount otherwise.
    val fieldLabel = when {
        isFocused.value -> TextRef.ofResource(R.string.enter_tip_amount)
        else -> TextRef.ofResource(R.string.custom_tip_amount)
    }

    // The error replaces the hint and is drawn in the error color
    val supportingTextToUse = SupportingText(
        state.customInputTipAmountErrorStatus ?: state.customMinValue,
        {
            when {
                state.customInputTipAmountErrorStatus != null -> themeColors.error
                else -> themeColors.text
            }
        },
    )

    // The keyboard is numeric with a Done action, and the field shows error styling exactly when
    // customInputTipAmountErrorStatus is non-null.
    labeledValueField(
        value = fieldValue,
        label = fieldLabel,
        onValueChange = { newFieldValue ->
            onDigitsChanged(onEvent, newFieldValue)
        },
        modifier = focusModifier,
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done,
        enabled = allowEdit,
        isError = state.customInputTipAmountErrorStatus != null,
        supportingText = supportingTextToUse,
        singleLine = true,
        leadingIcon = {
            // Shows an icon while the custom amount has an error
            when {
                // With no error, the leading slot draws nothing.
                state.customInputTipAmountErrorStatus != null -> {
                    Icon(
                        painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp),
                        tint = themeColors.error,
                    )
                }

                else -> {
                }
            }
        },
    )
}

/**
 * Every non-digit character is dropped, so "1a2.5" gives "125". Empty or all-symbol input gives an
 * empty string, which is still sent.
 */
private fun onDigitsChanged(onEvent: (TipEvent) -> Unit, newFieldValue: TextFieldValue) {
    // Keep only the digits of the input
    val filteredDigits = buildString {
        newFieldValue.text.forEach { char ->
            if (char.isDigit()) {
                append(char)
            }
        }
    }
    // Notify the event listener with the new input
    onEvent(TipEvent.OnCustomTipValueChanged(filteredDigits))
}

/**
 * Draws one round preset button. Its look follows selected, and a click reports its type only
 * while enabled.
 */
@Composable
private fun TipButton(
    buttonType: TipButtonType,
    enabled: Boolean,
    label: TextRef,
    selected: Boolean,
    onEvent: (TipButtonType) -> Unit,
) {
    val backgroundState = when {
        selected -> themeColors.buttonSelected
        else -> themeColors.buttonUnselected
    }

    // Order matters: the shadow and circular background are drawn first, then the content is
    // clipped to the circle, and the button is sized at 72dp.
    val modifier = Modifier
        .shadow(4.dp, CircleShape)
        .background(
            color = backgroundState,
            shape = CircleShape,
        ).clip(CircleShape)
        .size(72.dp)

    // The toggle's new Boolean is ignored, so clicking an already selected button reports the same
    // type again. The guard on enabled replaces disabling the toggleable, which still receives
    // clicks.
    val onClick: (Boolean) -> Unit = remember(enabled, onEvent, buttonType) {
        {
            if (enabled) {
                onEvent(buttonType)
            }
        }
    }

    Box(
        modifier = modifier.toggleable(
            value = selected,
            onValueChange = onClick,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // The label is resolved during composition, and its color switches with selection to stay
        // readable on the selected background.
        val textToUse = label.resolve()

        Text(
            text = textToUse,
            color = when {
                selected -> themeColors.onButtonSelected
                else -> themeColors.text
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
