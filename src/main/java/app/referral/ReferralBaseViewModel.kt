package app.referral

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import referral2.ReferralData

/**
 * The referral prompt view model as ReferralsPromptFragment observes it.
 */
abstract class ReferralBaseViewModel : ViewModel() {
    /** Emits when there is no usable referral data, which closes the prompt. */
    abstract val referralDataFlow: Flow<Unit>

    abstract val promptHiddenFlow: Flow<Boolean>

    abstract val promptShownFlow: Flow<Boolean>

    internal abstract val referralInfoFlow: Flow<ReferralData>
}

/** The prompt's view model under the name its screen and fragment use. */
typealias ReferralsPromptViewModel = ReferralBaseViewModel

/** Signals that the initial referral data was missing or had no invitations left. */
internal data object ReferralSignal
