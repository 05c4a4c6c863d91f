package app.bootstrap2

import app.result.Result
import app.status.Status
import com.stripe.android.model.ConfirmSetupIntentParams

/** Kotlin copy of PaymentCreator.java: creates the SEPA setup intent and its confirm params. */
interface PaymentCreator {
    suspend fun createSetupIntent(name: String, email: String, iban: String): Result<ConfirmSetupIntentParams, Status?>

    /** The name the SEPA flow calls. */
    suspend fun create(name: String, email: String, iban: String): Result<ConfirmSetupIntentParams, Status?> =
        createSetupIntent(name, email, iban)
}

/** The name SepaSetupIntentRepository implements. */
internal typealias SetupIntentRepository = PaymentCreator
