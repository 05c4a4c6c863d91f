package app.bootstrap2;

import androidx.fragment.app.q_2;

import com.stripe.android.model.ConfirmSetupIntentParams;

import kotlin.coroutines.Continuation;

public interface IntentHandler {
    /**
     * Takes the fragment to act from and the confirm params, plus a Continuation.
     */
    Object handle(q_2 fragment, ConfirmSetupIntentParams confirmParams, Continuation continuation);
}
