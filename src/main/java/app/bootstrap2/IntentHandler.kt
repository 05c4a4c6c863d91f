package app.bootstrap2

import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmSetupIntentParams

/** Kotlin copy of IntentHandler.java: runs the SEPA confirm step from a fragment. */
interface IntentHandler {
    suspend fun save(activity: Fragment, model: ConfirmSetupIntentParams)

    /** The name the SEPA flow calls. */
    suspend fun handle(fragment: Fragment, confirmParams: ConfirmSetupIntentParams) = save(fragment, confirmParams)
}
