/*
 * Defines the changes fed to the card-setup state machine: Stripe readiness, completion, failures,
 * a card creation request with its confirmation callback, and an activity result to save.
 */
package app.addcard

import android.content.Intent
import app.text.TextRef
import com.stripe.android.model.CardParams

sealed class AddCardState {

    internal data object Ready : AddCardState()
    internal data object Complete : AddCardState()

    internal data class Failure(val error: TextRef?) : AddCardState()

    internal data class Create(
        val cardParams: CardParams
    ): AddCardState() {

        data class Success(val confirmation: suspend (AddCreditCardFragment) -> Unit) : AddCardState()
    }

    internal data class Save(
        val requestCode: Int,
        val data: Intent?
    ): AddCardState()
}
