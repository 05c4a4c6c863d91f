/*
 * Renders a ticket shop screen from a ViewState.Shop: a list of ticketing products, an optional
 * summary row of configuration options and, once a product is selected, that product's options and
 * a payment box. Nothing here changes state. Every click or edit becomes a ShopAction or ShopEvent
 * and goes to the one callback passed to CalriVikContent, which is handed down as the dispatcher.
 * Selection is worked out on each composition by matching state.selectedTicketingProductSlug
 * against the tickets. That single selectedTicket value decides which list items stay visible,
 * whether details show and whether the payment box appears.
 */
package ixdafen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance.PaymentMethod
import app.balance.ProductType
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors
import app.ticketing.TicketValue as ProductOption
import app.ticketing.getDate
import app.ticketing.getTime
import app.ticketing.toLocationLabel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import paymentbox.ui.ButtonProperties
import paymentbox.ui.ChargeablePaymentBox
import publictransport.tickets.ui.PublicTransportTicketListItem
import calrivik.AdditionalPaymentOptionsTextRes
import calrivik.R
import calrivik.ShopAction
import calrivik.ShopEvent
import calrivik.ViewState
import calrivik.composables.TicketingOption

/**
 * Shows purchase options first and then redemption options, each followed by a 16dp spacer, under
 * an uppercased header; if both lists are empty, only the header and its spacer are drawn.
 */
@Composable
private fun TicketDetails(
    selectedTicket: TicketingProductDisplayModel,
    dispatcher: (Any) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.selected_ticket).uppercase(),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(24.dp))

        selectedTicket.purchaseOptions.forEach { purchaseOption ->
            TicketOption(option = purchaseOption, dispatcher = dispatcher)
            Spacer(modifier = Modifier.height(16.dp))
        }
        selectedTicket.redemptionOptions.forEach { redemptionOption ->
            TicketOption(option = redemptionOption, dispatcher = dispatcher)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
internal fun TicketOption(
    option: ProductOption,
    dispatcher: (Any) -> Unit,
) {
    // Each TicketingOption callback becomes a ShopEvent keyed by option.guid as slug and by
    // option.optionType. The date and time events also carry the option's current value, read
    // through getDate or getTime when the callback runs rather than when it is composed. The
    // remove callback dispatches OnGeolocationClicked.
    TicketingOption(
        option = option,
        onValueChanged = { newValue ->
            dispatcher(
                ShopEvent.OnOptionChanged(
                    slug = option.guid,
                    value = newValue,
                    type = option.optionType
                )
            )
        },
        onTimeChanged = { constraint ->
            dispatcher(
                ShopEvent.OnDateClicked(
                    slug = option.guid,
                    currentValue = getDate(option = option),
                    title = option.title,
                    constraint = constraint,
                    type = option.optionType
                )
            )
        },
        onTimeClicked = {
            dispatcher(
                ShopEvent.OnTimeClicked(
                    slug = option.guid,
                    currentHourMinute = getTime(option = option),
                    title = option.title,
                    type = option.optionType
                )
            )
        },
        onRemoveClicked = {
            dispatcher(
                ShopEvent.OnGeolocationClicked(
                    slug = option.guid,
                    type = option.optionType
                )
            )
        },
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}

@Composable
fun CalriVikContent(
    state: ViewState.Shop,
    onClick: (Any) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getThemeColors().background),
    ) {
        // If the slug is null or matches no ticket, selectedTicket is null and the screen stays in
        // list mode; if several tickets share the slug, the first one wins.
        val selectedTicket =
            state.tickets.firstOrNull { it.slug == state.selectedTicketingProductSlug }
        val hasConfigOptions = state.configOptions.isNotEmpty()
        // The config summary shows only in list mode and only when there are config options;
        // selecting a ticket animates it out.
        AnimatedVisibility(
            visible = selectedTicket == null && hasConfigOptions,
        ) {
            ConfigOptions(
                options = state.configOptions.toImmutableList(),
                onMessageBlockClicked = {
                    onClick(ShopAction.OnConfigChangedClicked)
                },
            )
        }

        // This is a ColumnScope extension so its LazyColumn can take weight(1f), filling the
        // height left over by the summary row and the payment box.
        CalriVikReadyContent(
            state, selectedTicket, hasConfigOptions, onClick
        )
    }
}

@Composable
private fun ColumnScope.CalriVikReadyContent(
    content: ViewState.Shop,
    selectedTicket: TicketingProductDisplayModel?,
    hasConfigOptions: Boolean,
    dispatcher: (Any) -> Unit,
) {
    // Example: no selection with config options gives 0dp top padding, because the summary row
    // above already has its own 16dp padding; a selected ticket gives 16dp. Item spacing is 0dp
    // once a ticket is selected, because hidden tickets remain zero-height items and spacedBy
    // would otherwise leave a 16dp gap for each one.
    val isTicketSelected = selectedTicket != null
    //Ticket list
    LazyColumn(
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(
            top = if (!isTicketSelected && hasConfigOptions) 0.dp else 16.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(
            if (!isTicketSelected) 16.dp else 0.dp
        ),
    ) {
        // A click passes the whole model up, but only its slug reaches OnTicketingProductClicked;
        // animateItem lets the remaining items animate to their new positions.
        items(content.tickets) { ticket ->
            // Once a ticket is selected, only that ticket stays visible
            AnimatedVisibility(
                visible = !isTicketSelected || content.selectedTicketingProductSlug == ticket.slug,
            ) {
                Ticket(
                    ticketingProductDisplayModel = ticket,
                    modifier = Modifier
                        .animateItem()
                        .padding(horizontal = 16.dp),
                    dispatcher = {
                        dispatcher(ShopAction.OnTicketingProductClicked(it.slug))
                    },
                )
            }
        }
        // This item has zero size, but in list mode spacedBy still puts 16dp before it, which adds
        // a gap after the last ticket.
        if (!isTicketSelected) {
            item {
                Spacer(Modifier)
            }
        }
        // The details item is always in the list so it can animate in and out. The inner null
        // check still matters, because the content can be composed during the exit animation, when
        // selectedTicket is already null.
        item {
            AnimatedVisibility(
                visible = isTicketSelected,
            ) {
                if (selectedTicket != null) {
                    TicketDetails(selectedTicket, dispatcher)
                }
            }
        }
    }
    // The payment box sits below the LazyColumn, outside its scroll, and exists only while a
    // ticket is selected. A null price falls back to TextRef.EMPTY, and OnBuyNowClicked carries
    // both the chosen PaymentMethod and the ticket slug.
    if (selectedTicket != null) {
        PaymentBox(
            price = selectedTicket.price ?: TextRef.EMPTY,
            paymentMethodButtonText = selectedTicket.name,
            isButtonEnabled = { selectedTicket.isBookable(content.isLoading) },
            dispatcher = {
                dispatcher(ShopAction.OnBuyNowClicked(it, selectedTicket.slug))
            },
        )
    }
}

@Composable
private fun Ticket(
    ticketingProductDisplayModel: TicketingProductDisplayModel,
    modifier: Modifier = Modifier,
    dispatcher: (TicketingProductDisplayModel) -> Unit,
) {
    // isSelected is always false here, even for the selected ticket, and every ticket shows the
    // same detail text resource.
    PublicTransportTicketListItem(
        ticketingProductDisplayModel.name,
        ticketingProductDisplayModel.description,
        null,
        ticketingProductDisplayModel.price,
        modifier,
        false,
        isSelected = false,
        detailText = stringResource(AdditionalPaymentOptionsTextRes),
        onClick = {
            dispatcher(ticketingProductDisplayModel)
        }
    )
}

@Composable
private fun ConfigOptions(
    options: ImmutableList<ProductOption>,
    onMessageBlockClicked: () -> Unit,
) {
    // The whole row is one click target that dispatches OnConfigChangedClicked; neither icon has a
    // content description.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onMessageBlockClicked)
            .padding(16.dp),
    ) {
        Icon(
            imageVector = Icons.Default.Settings,
            contentDescription = null,
            tint = getThemeColors().iconTint
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
        ) {
            // One "title: value" line per configured option
            options.forEach { option ->
                val value: Any = when (option) {
                    is ProductOption.LocationOption -> option.label?.resolve() ?: option.toLocationLabel()
                    is ProductOption.BooleanOption -> option.value
                    is ProductOption.DateOption -> option.toLocationLabel()
                    is ProductOption.EnumOption -> option.selected!!.label
                    is ProductOption.IntOption,
                    is ProductOption.FloatOption,
                    is ProductOption.StringOption,
                    is ProductOption.TimeOption -> option.toLocationLabel()
                }
                Text(text = "${option.title}: $value")
            }
        }
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * The price TextRef is resolved to a string here, the product type is always TICKETING_PRODUCT,
 * and navigationBarsPadding on the button keeps it clear of the system navigation bar.
 */
@Composable
private fun PaymentBox(
    price: TextRef,
    paymentMethodButtonText: String,
    isButtonEnabled: () -> Boolean,
    dispatcher: (PaymentMethod) -> Unit,
) {
    // The box itself is always enabled. Whether the button can be pressed comes only from
    // isButtonEnabled, which reads content.isLoading each time it is called.
    ChargeablePaymentBox(
        price = price.resolve(),
        subText = paymentMethodButtonText,
        purchaseType = ProductType.TICKETING_PRODUCT,
        isEnabled = true,
        buttonProperties = ButtonProperties.RoundedButton(
            isButtonEnabled,
            Modifier.navigationBarsPadding(),
        ),
        onButtonClicked = dispatcher,
        modifier = Modifier.padding(horizontal = 8.dp)
    )
}
