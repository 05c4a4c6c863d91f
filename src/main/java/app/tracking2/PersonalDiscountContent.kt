/*
 * Renders the personal discount screen from a PersonalDiscountDetailsState. While loading it draws
 * nothing; a ready state with no discounts shows an empty message; otherwise it shows a heading, a
 * scrollable list of discount cards and a payment box pinned below the list. Every user
 * interaction becomes a PersonalDiscountAction sent through the one onClick callback, and each is
 * preceded by an analytics event. Errors arrive separately as a Flow of TextRef and are shown as
 * snackbars whichever state branch is showing.
 */
package app.tracking2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import analytics.events.PassesBuyCtaTap
import analytics.events.PassesSelectedTap
import analytics.events.PassesValidFromCtaTap
import app.balance.PaymentMethod
import app.balance.ProductType
import app.components.ListItemMultiLineCard
import app.contract.collectWith
import app.resources.AppResourceIds
import app.resources.PersonalDiscountStringIds
import app.text.TextRef
import app.text.compose.resolve
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import paymentbox.ui.ButtonProperties.RoundedButton as RoundedButtonProperties
import paymentbox.ui.ChargeablePaymentBox
import tracking.logEvent

@Composable
private fun Empty() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(PersonalDiscountStringIds.empty),
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
private fun Loading() {
}

@Composable
fun PersonalDiscountContent(
    state: PersonalDiscountDetailsState,
    snackbarHostState: SnackbarHostState,
    errors: Flow<TextRef>,
    onClick: (PersonalDiscountAction) -> Unit,
) {
    // Only the Ready branch carries data. The Loading branch calls an empty composable, so only
    // snackbars can appear on screen during loading.
    when (state) {
        is PersonalDiscountDetailsState.Loading -> {
            Loading()
        }

        is PersonalDiscountDetailsState.Ready -> {
            if (state.lanroDex.isEmpty()) {
                Empty()
            } else {
                // Converted because LanroDex takes an ImmutableList.
                LanroDex(
                    state.lanroDex.toImmutableList(),
                    state.selectedItem,
                    state.validFromText,
                    state.isBuyEnabled,
                    Modifier.fillMaxWidth(),
                    onClick,
                )
            }
        }
    }

    val context = LocalContext.current
    // Keyed on Unit, this effect starts once when the composable enters composition. It is not
    // restarted when state, errors or snackbarHostState change, so it keeps collecting the first
    // errors flow it saw.
    LaunchedEffect(Unit) {
        // Every error is shown as an indefinite snackbar
        errors.collectWith() { ref: TextRef ->
            val message = ref.resolve(context)
            val actionLabel = context.getString(AppResourceIds.errorSnackbarAction)
            // showSnackbar suspends until the snackbar is dismissed or its action is pressed. With
            // an indefinite duration, it stays up until the user reacts.
            snackbarHostState.showSnackbar(
                message,
                actionLabel,
                SnackbarDuration.Indefinite,
            )
        }
    }
}

@Composable
private fun LanroDex(
    discounts: ImmutableList<PersonalDiscountItem>,
    selectedItem: PersonalDiscountItem?,
    validFromText: TextRef,
    isBuyEnabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: (PersonalDiscountAction) -> Unit,
) {
    // With no selection, the payment box gets TextRef.EMPTY as its price instead of a null.
    val costText: TextRef = selectedItem?.costText ?: TextRef.EMPTY

    val costString = costText.resolve()
    val validFromString = validFromText.resolve()

    val paymentType = ProductType.PERSONAL_DISCOUNT

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(PersonalDiscountStringIds.heading),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.body1,
        )

        // weight(1f) gives the list all the height left after the heading and payment box. That
        // keeps the box at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            populateDiscountList(
                discounts,
                selectedItem,
                onClick,
            )
        }

        ChargeablePaymentBox(
            price = costString,
            subHeadLine = validFromString,
            paymentMethodType = paymentType,
            validFrom = true,
            buttonProperties = RoundedButtonProperties(
                isEnabled = { returnFlag(isBuyEnabled) },
                modifier = Modifier.navigationBarsPadding(),
            ),
            onPaymentMethodClick = { onDiscountClicked(onClick, it) },
            clickedAction = createDetailsAction(selectedItem, onClick),
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }
}

private fun LazyListScope.populateDiscountList(
    discounts: List<PersonalDiscountItem>,
    selectedItem: PersonalDiscountItem?,
    onClick: (PersonalDiscountAction) -> Unit,
) {
    // No key is given, so cards are identified by their position in the list.
    items(discounts) { item ->
        val selected = selectedItem?.id == item.id

        val title = item.title
        val subtitle = item.subtitle.resolve()
        val costText = item.costText.resolve()

        // Only the selected card gets a third line. For example, title "Day" and subtitle "Zone 1"
        // pass "Day Zone 1" as the format argument; unselected cards pass null.
        val selectedText = if (selected) {
            stringResource(PersonalDiscountStringIds.selected, "$title $subtitle")
        } else {
            null
        }

        ListItemMultiLineCard(
            headline = title,
            selected = selected,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            firstLine = costText,
            secondLine = subtitle,
            thirdLine = selectedText,
            onClick = {
                logEvent(PassesSelectedTap)
                onClick(PersonalDiscountAction.DiscountSelected(item))
            },
        )
    }
}

/**
 * Returns its argument unchanged; the buy button's enabled state is just isBuyEnabled.
 */
private fun returnFlag(flag: Boolean): Boolean {
    return flag
}

/**
 * Logs the buy tap, then forwards the chosen payment method wrapped in PaymentMethodSelected.
 */
private fun onDiscountClicked(
    onClick: (PersonalDiscountAction) -> Unit,
    paymentMethod: PaymentMethod,
) {
    logEvent(PassesBuyCtaTap)
    onClick(PersonalDiscountAction.PaymentMethodSelected(paymentMethod))
}

private fun createDetailsAction(
    selectedItem: PersonalDiscountItem?,
    onClick: (PersonalDiscountAction) -> Unit,
): (() -> Unit)? {
    // Two early exits give the payment box no details action: no selected item, or an item that
    // does not allow picking a date.
    selectedItem ?: return null
    if (!selectedItem.selectDateEnabled) return null
    return { onActionClicked(onClick) }
}

private fun onActionClicked(
    onClick: (PersonalDiscountAction) -> Unit,
) {
    // Logs the valid-from tap, then sends DetailsClicked, which carries no data about the selected
    // item.
    logEvent(PassesValidFromCtaTap)
    onClick(PersonalDiscountAction.DetailsClicked)
}
