/*
 * Coroutine-style contract that confirms a Stripe setup intent from a fragment using prepared
 * confirmation parameters.
 */
package app.bootstrap2;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmSetupIntentParams;

import kotlin.coroutines.Continuation;

public interface IntentHandler {
    Object handle(Fragment fragment, ConfirmSetupIntentParams confirmParams, Continuation continuation);
}
