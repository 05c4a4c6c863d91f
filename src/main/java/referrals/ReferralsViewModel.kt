/*
 * Subclasses supply ten observe flows and three commands. observeSelection and observeHints are
 * internal, so only code in this module can read the referral and share data.
 */
package referrals

import app.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import referral2.ReferralData
import referral2.ShareAppData

/**
 * The referrals view model as ReferralsFragment observes and drives it.
 */
abstract class ReferralsViewModel : BaseViewModel() {
    abstract fun observeLoading(): Flow<Boolean>

    internal abstract fun observeSelection(): Flow<ReferralData>

    internal abstract fun observeHints(): Flow<ShareAppData>

    abstract fun observeFooter(): Flow<Boolean>

    abstract fun observeItems(): Flow<Boolean>

    abstract fun observeBadge(): Flow<Boolean>

    abstract fun observeErrors(): Flow<Unit>

    abstract fun observeStatus(): Flow<Boolean>

    abstract fun observeHeader(): Flow<Unit>

    abstract fun observeTotals(): Flow<Boolean>

    /**
     * Takes a code string; what is shown for it is decided by the subclass.
     */
    abstract fun showMessage(code: String)

    abstract fun dismiss()

    abstract fun retry()
}
