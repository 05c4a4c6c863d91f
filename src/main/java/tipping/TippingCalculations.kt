/*
 * Pure helpers over TipFormState. They build the starting form from a loaded Tipping, pick the
 * amount of the selected button, and check a custom amount against the minimum and the optional
 * maximum. Each public function only delegates to a private one.
 */
package tipping

import app.balance.Money
import tipping3.Tipping

fun limitFor(
    form: TipFormState,
    amount: Int,
): AmountLimit? = findLimit(form, amount)

fun selectedAmount(form: TipFormState): Money = selectedAmountFor(form)

fun isAmountValid(form: TipFormState): Boolean = isWithinBounds(form)

fun toTippingState(tipping: Tipping): TipFormState = fromInput(tipping)

private fun findLimit(
    form: TipFormState,
    amount: Int,
): AmountLimit? = when {
    // Zero counts as nothing entered and gives no limit: with a minimum of 5, an amount of 3 gives
    // MinAmountLimit and 0 gives null.
    amount != 0 && amount < form.customMinAmount.amount -> AmountLimit.MinAmountLimit(form.customMinAmount)
    // A null maximum means there is no upper bound, so only the minimum can trigger.
    form.customMaxAmount != null && amount != 0 && amount > form.customMaxAmount.amount -> AmountLimit.MaxAmountLimit(form.customMaxAmount)
    else -> null
}

private fun selectedAmountFor(form: TipFormState): Money = when (form.fixedTipValueButtonSelected) {
    TipButtonType.Custom -> form.customTipAmount
    TipButtonType.Second -> form.secondButtonValue
    TipButtonType.Third -> form.thirdButtonValue
    TipButtonType.First -> form.firstButtonValue
}

private fun isWithinBounds(form: TipFormState): Boolean = when {
    // Preset buttons are always valid. Only the custom amount is checked.
    form.fixedTipValueButtonSelected != TipButtonType.Custom -> true
    form.customMaxAmount == null -> form.customTipAmount.amount >= form.customMinAmount.amount
    else -> {
        val min = form.customMinAmount.amount
        val max = form.customMaxAmount.amount
        val amount = form.customTipAmount.amount

        // Both ends are inclusive: with min 5 and max 50, 5 and 50 pass and 51 fails. Unlike
        // findLimit, 0 fails here whenever the minimum is above 0.
        amount in min..max
    }
}

private fun fromInput(tipping: Tipping): TipFormState {
    val min = tipping.customMinimumAmount
    val max = tipping.customMaximumAmount
    // The custom amount starts at zero in the minimum's currency.
    val default = Money(0, tipping.customMinimumAmount.currency)

    val first = tipping.firstFixedAmount
    val second = tipping.secondFixedAmount
    val third = tipping.thirdFixedAmount

    return TipFormState(
        customTipAmount = default,
        customMinAmount = min,
        customMaxAmount = max,
        firstButtonValue = first,
        secondButtonValue = second,
        thirdButtonValue = third,
    )
}

/** [toTippingState] on the loaded tipping, as the view model calls it. */
@JvmName("toTippingStateOf")
fun Tipping.toTippingState(): TipFormState = toTippingState(this)
