/*
 * Actions for the card flow: a suspend confirmation run with the fragment, Stripe card params to
 * create, a failure message, activity-result data to save, and Stripe initialisation.
 */
package app.addcard

import android.content.Intent
import app.text.TextRef
import com.stripe.android.model.CardParams

sealed class CardAction {
    data class Confirm(
        val confirmation: suspend (AddCreditCardFragment) -> Unit,
    ) : CardAction()

    data class Create(
        val cardParams: CardParams,
    ) : CardAction()

    data class Failure(
        val error: TextRef,
    ) : CardAction()

    data class Save(
        val requestCode: Int,
        val data: Intent?,
    ) : CardAction()

    data object StripeInitialised : CardAction()
}
