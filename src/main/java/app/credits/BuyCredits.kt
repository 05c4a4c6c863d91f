/*
 * Renders the credit purchase screen from a ViewState and passes user taps to a caller-supplied
 * handler as BuyCreditsAction values. BuyCreditsContent draws content only in the Ready state,
 * handing it to CreditsReadyContent, which lists selectable credit packs above a payment box.
 * Separately, two effects collect a message flow and an error flow and show each item as an
 * indefinite snackbar. Messages first call onCreditsChanged, while errors are logged at debug
 * level.
 */
package app.credits

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.balance.ProductType
import app.contract.collectWith
import app.resources.AppResourceIds
import app.text.TextRef
import app.text.compose.resolve
import analytics.events.MenuCreditsBuyCreditBuyCtaTap
import analytics.events.MenuCreditsBuyCreditTap
import kotlinx.coroutines.flow.Flow
import logging.LogLevel
import logging.Logger
import paymentbox.ui.ButtonProperties
import paymentbox.ui.ChargeablePaymentBox
import tracking.logEvent
import ui.list.ListItemMultiLineCard

/**
 * The caller owns the view state, snackbar host and both flows, so this function only renders and
 * reports events through its two callbacks.
 */
@Composable
fun BuyCreditsContent(
    viewState: ViewState,
    snackbarHostState: SnackbarHostState,
    messages: Flow<TextRef>,
    errors: Flow<TextRef>,
    onViewClicked: (BuyCreditsAction) -> Unit,
    onCreditsChanged: () -> Unit
) {
    // Only Ready draws anything, but the snackbar effects below run whichever state is shown.
    when (viewState) {
        ViewState.Loading -> {
            // Nothing is shown while loading.
        }

        ViewState.Empty -> {
            // Nothing is shown for the empty state.
        }

        is ViewState.Ready -> {
            CreditsReadyContent(
                state = viewState,
                onViewEvent = onViewClicked
            )
        }
    }

    // Show messages and errors as indefinite snackbars.
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once when this composable enters composition and is not
    // restarted on recomposition or when new flow instances are passed in. It is cancelled when
    // the composable leaves.
    LaunchedEffect(Unit) {
        messages.collectWith { text ->
            onCreditsChanged()
            val message = text.resolve(context)
            val actionLabel = context.getString(AppResourceIds.snackbarActionLabel)
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Indefinite
            )
        }
    }
    LaunchedEffect(Unit) {
        errors.collectWith { text ->
            if (Logger.isEnabled(LogLevel.DEBUG)) {
                Logger.debug(this, "BuyCredits: $text")
            }
            val message = text.resolve(context)
            val actionLabel = context.getString(AppResourceIds.snackbarActionLabel)
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}

@Composable
private fun CreditsReadyContent(
    state: ViewState.Ready,
    onViewEvent: (BuyCreditsAction) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            state.items.forEach { item ->
                val description = item.contentDescription.resolve()
                // clearAndSetSemantics replaces the card's child semantics, so screen readers
                // announce one resolved description per item.
                val a11yModifier = Modifier
                    .padding(vertical = 4.dp)
                    .clearAndSetSemantics {
                        contentDescription = description
                    }
                ListItemMultiLineCard(
                    value = item.valueText.resolve(),
                    isSelected = item.isSelected,
                    cost = item.costText.resolve(),
                    modifier = a11yModifier,
                    valueLabel = stringResource(R.string.xi_selected),
                    onClick = {
                        logEvent(MenuCreditsBuyCreditTap)
                        onViewEvent(item.onPressed)
                    }
                )
            }
        }

        // Takes any remaining vertical space so the payment box is pushed to the bottom of the
        // column.
        Spacer(modifier = Modifier.weight(1f))

        val cta = state.price.resolve()
        ChargeablePaymentBox(
            price = cta,
            subText = "",
            purchaseType = ProductType.SERVICE_CREDITS,
            isEnabled = true,
            buttonProperties = ButtonProperties.RoundedButtonProperties(
                isEnabled = { state.isBuyEnabled },
                modifier = Modifier.navigationBarsPadding()
            ),
            onButtonClicked = { paymentMethod ->
                logEvent(MenuCreditsBuyCreditBuyCtaTap)
                onViewEvent(BuyCreditsAction.SupportClicked(paymentMethod))
            },
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}
