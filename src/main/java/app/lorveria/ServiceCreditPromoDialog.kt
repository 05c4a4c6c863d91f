/*
 * Shows a dialog for typing a promo code and redeeming it as SERVICE_CREDITS through the promo
 * view model. ServiceCreditPromoDialog holds the typed code in remembered state and reads the view
 * model's RedeemState. It passes both to the stateless ServiceCreditPromoDialogContent, which lays
 * out the code field, an optional error line and the cancel and redeem buttons. Each edit goes
 * through formatPromoCode before it is stored and clears the current error, and redeem and cancel
 * taps are logged before they act. A separate collector handles every event the view model emits
 * on redeemEvents.
 */
package app.lorveria

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.promos.PromoCode
import app.promos.PromoCodeViewModelBase as PromoCodeViewModel
import app.promos.RedeemState
import app.promos.getPromoCodeViewModel
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors
import app.ui.composables.labeledTextField
import app.ui.composables.TextButtonInDialog
import analytics.events.EnterCreditCancelCtaTap
import analytics.events.EnterCreditOkCtaTap
import tracking.logEvent

@Composable
fun ServiceCreditPromoDialog(
    onSnackbarRequest: suspend (TextRef, TextRef) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PromoCodeViewModel = getPromoCodeViewModel(null)
) {
    // Collected with lifecycle awareness, so updates pause while the lifecycle is below STARTED;
    // the current value is read on each recomposition through getDialogState.
    val state: State<RedeemState> = viewModel.state.collectAsStateWithLifecycle()
    // Starts empty, which keeps the redeem button disabled until something is typed.
    val promoCode = remember { mutableStateOf("") }

    // With usePlatformDefaultWidth set to false, the caller's modifier decides the dialog width
    // instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        )
    ) {
        // The background and its 8dp rounded corners are drawn before the 16dp padding is applied,
        // so the padding falls inside the rounded surface.
        val contentModifier = modifier
            .background(
                color = getThemeColors().surface,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(16.dp)
        val currentPromoCode = getPromoCode(promoCode)
        val currentState = getDialogState(state)
        ServiceCreditPromoDialogContent(
            promoCodeText = currentPromoCode,
            errorText = currentState.error,
            buttonText = currentState.redeemButtonText,
            onValueChanged = {
                setPromoCode(promoCode, formatPromoCode(it))
                viewModel.clearError()
            },
            onClearClicked = {
                setPromoCode(promoCode, "")
                viewModel.clearError()
            },
            onDoneClicked = {
                if (getPromoCode(promoCode).isNotBlank()) {
                    sendRedeemRequest(viewModel, getPromoCode(promoCode))
                }
            },
            onRedeemClicked = { sendRedeemRequest(viewModel, getPromoCode(promoCode)) },
            onCancelClicked = { runOnCancel(onDismiss) },
            modifier = contentModifier,
        )
    }
    // Every event from the view model shows a snackbar and closes the dialog.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so a single collection starts when the dialog enters composition and is
        // cancelled when it leaves; the callbacks captured are those from the first composition.
        viewModel.redeemEvents.collect(
            SnackbarCollector(
                onSnackbarRequest = onSnackbarRequest,
                onDismiss = onDismiss,
            )
        )
    }
}

@Composable
fun ServiceCreditPromoDialogContent(
    promoCodeText: String,
    errorText: TextRef?,
    buttonText: TextRef,
    onValueChanged: (String) -> Unit,
    onClearClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    onRedeemClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same requester stays attached to the code field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Runs once after the first composition, when the focusRequester modifier is already attached,
    // so the field has focus as the dialog opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Opens the software keyboard for the focused code field.
    LocalSoftwareKeyboardController.current?.show()

    Column(
        modifier = modifier,
    ) {
        CodeTextField(
            promoCodeText,
            isError = errorText != null,
            onValueChanged = onValueChanged,
            onClearClicked = onClearClicked,
            onDoneClicked = onDoneClicked,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
        )
        // The error line is shown only while the state carries an error.
        errorText?.also {
            Text(
                text = it.resolve(),
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // Redeem is enabled only for non-blank text with no error; for example, once a failed
        // redeem sets an error, the button stays disabled while the error remains, and each edit
        // or clear calls clearError.
        Buttons(
            buttonText = buttonText,
            enabled = promoCodeText.isNotBlank() && (errorText == null),
            onRedeemClicked = onRedeemClicked,
            onCancelClicked = onCancelClicked,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun CodeTextField(
    text: String,
    isError: Boolean,
    onValueChanged: (String) -> Unit,
    onClearClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val label = TextRef.ofResource(PaymentResIds.promoTitleRes)
    val textStyle = MaterialTheme.typography.body1
    // A literal string rather than a resource, so it is the same in every locale.
    val placeholder = TextRef.ofString("####-####-####-####")

    // PromoCodeVisualTransformation changes only how the text is displayed; the stored value is
    // whatever formatPromoCode returned.
    labeledTextField(
        value = text,
        label = label,
        onValueChange = onValueChanged,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = placeholder,
        imeAction = ImeAction.Done,
        isError = isError,
        visualTransformation = PromoCodeVisualTransformation(),
        trailingIcon = {
            TrailingIcon(onClearClicked)
        },
        onDone = { onDoneClicked() },
    )
}

@Composable
private fun TrailingIcon(contentDescription: () -> Unit) {
    // The handler passed in as contentDescription is used as the click action, and the icon itself
    // has no content description.
    IconButton(onClick = contentDescription) {
        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
    }
}

@Composable
private fun Buttons(
    buttonText: TextRef,
    enabled: Boolean,
    onRedeemClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButtonInDialog(
            text = stringResource(AppResourceIds.cancelRes),
            onClick = onCancelClicked,
        )
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        TextButtonInDialog(
            text = buttonText.resolve(),
            enabled = enabled,
            onClick = onRedeemClicked,
        )
    }
}

/**
 * These wrappers read and write MutableState.value when they are called, so each callback sees the
 * latest code rather than a value captured at composition.
 */
private fun getPromoCode(promoCode: MutableState<String>): String {
    return promoCode.value
}

private fun setPromoCode(
    promoCode: MutableState<String>,
    code: String
) {
    promoCode.value = code
}

private fun getDialogState(dialogState: State<RedeemState>): RedeemState {
    return dialogState.value
}

/**
 * The code is sent exactly as stored, without trimming, and the tap is logged before the request.
 */
private fun sendRedeemRequest(viewModel: PromoCodeViewModel, promoCode: String) {
    logEvent(EnterCreditOkCtaTap.INSTANCE)
    viewModel.redeem(
        PromoCode(
            code = promoCode,
            type = PromoCode.PromoCodeType.SERVICE_CREDITS,
        )
    )
}

/**
 * Only this button path is logged; a dismiss from a back press or an outside tap goes straight to
 * onDismiss.
 */
private fun runOnCancel(onCancel: () -> Unit) {
    logEvent(EnterCreditCancelCtaTap.INSTANCE)
    onCancel()
}
