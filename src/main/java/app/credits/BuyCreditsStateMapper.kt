/*
 * Turns BuyCreditsState into the ViewState the UI draws, formatting money through a
 * FormatMoneyAction. A helper reads a StateFlow's current value only when it is Loaded.
 */
package app.credits

import app.balance.Money
import kotlinx.coroutines.flow.StateFlow
import app.payment6.FormatMoneyAction
import app.text.TextRef

/**
 * Maps the screen state to the view state shown by the UI.
 */
internal fun BuyCreditsState.toViewState(formatMoney: FormatMoneyAction): ViewState {
    return when (this) {
        BuyCreditsState.Init -> ViewState.Loading
        BuyCreditsState.Empty -> ViewState.Empty
        is BuyCreditsState.Loaded -> {
            // A running purchase shows the progress bar and disables the buy button.
            val _isLoading = isPurchasing
            val _isBuyEnabled = !isPurchasing
            // The footer price is the selected package's cost, not its credit value.
            val _footerLabel = formatMoney.formatMoney(Money(selected.cost.value, selected.cost.currency))
            val _items: List<ViewState.Ready.CreditsItem> =
                packages.map {
                    // Selection uses equals, so every package equal to selected is marked.
                    val isSelected: Boolean = (it == selected)
                    val money = Money(it.value.value, it.value.currency)
                    val value = formatMoney.formatMoney(money)
                    val moneyLabel = formatMoney.formatMoney(
                        money = Money(
                            amount = it.cost.value,
                            currency = it.cost.currency
                        )
                    )
                    // The button text is the resource string filled with the formatted cost.
                    val valueLabel = TextRef.ofResource(
                        resId = R.string.menu_credits_buy_credit_item_button,
                        args = *arrayOf(
                            moneyLabel
                        )
                    )
                    val creditLabel = TextRef.ofResource(
                        resId = R.string.menu_credits_buy_credit_item_a11y_button,
                        args = *arrayOf(
                            TextRef.ofString("%s %s", value, valueLabel)
                        )
                    )
                    // Only the selected item's content description goes through the accessibility
                    // resource. The others read the plain value and cost label joined by a space,
                    // for example the formatted value followed by the button text.
                    ViewState.Ready.CreditsItem(
                        isSelected = isSelected,
                        valueText = value,
                        costText = valueLabel,
                        contentDescription = creditLabel.takeIf { isSelected }?: TextRef.ofString("%s %s", value, valueLabel),
                        onPressed = BuyCreditsAction.PackagePressed(it)
                    )
                }
            ViewState.Ready(
                isBuyEnabled = _isBuyEnabled,
                price = _footerLabel,
                items = _items,
                isProgressBarVisible = _isLoading,
            )
        }
    }
}

/**
 * Passes the current state to [expectedState]; fails when it is not [BuyCreditsState.Loaded].
 */
internal inline fun StateFlow<BuyCreditsState>.observeState(
    crossinline expectedState: (BuyCreditsState.Loaded) -> Unit
) {
    // Reads the current value once, without suspending. Any state other than Loaded makes
    // checkNotNull throw IllegalStateException before the lambda runs.
    val state = value as? BuyCreditsState.Loaded
    checkNotNull(state) { "Unexpected state $this}" }
    expectedState(state)
}

/**
 * The mapping under the name the view model calls it by.
 */
internal object BuyCreditsStateMapper {
    /**
     * Delegates to the extension function so callers can pass the state explicitly.
     */
    fun toViewState(state: BuyCreditsState, formatMoney: FormatMoneyAction): ViewState = state.toViewState(formatMoney)
}
