/*
 * Exposes a referrals state machine, built by createReferrals, as the flows and actions the
 * referrals screen uses. Each observable except header and errors maps knot.state to a boolean or
 * data item, drops consecutive repeats with distinctUntilChanged, and converts to a Flow that
 * subscribes when collected. One-off redeem results reach the events subject through the
 * createReferrals callback and feed header and errors. User actions push changes into knot.change,
 * and knot is registered with disposables.
 */
package referrals

import app.config2.AppIdentity
import app.text.TextRef
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import referral.InitialReferralDataAction
import referral.RedeemReferralCodeAction
import referral2.ReferralData
import referral2.ShareAppData

class ReferralsViewModelImpl(
    appName: String,
    getInitialReferralDataAction: InitialReferralDataAction,
    redeemReferralCodeAction: RedeemReferralCodeAction,
    appLink: AppIdentity,
) : ReferralsViewModel() {

    /**
     * PublishSubject does not replay, so header and errors collectors see only results emitted
     * after they start collecting.
     */
    private val events = PublishSubject.create<Any>()
    private val knot =
        createReferrals(
            appName,
            getInitialReferralDataAction,
            redeemReferralCodeAction,
        ) { param ->
            events.onNext(param)
        }

    /**
     * Sits after knot's declaration because property initializers and init blocks run in source
     * order.
     */
    init {
        disposables.add(knot)
    }

    /**
     * True only in Loading; e.g. Loading to Failure emits true then false, while Ready to Ready
     * emits nothing new.
     */
    private val loading = knot
        .state
        .map { it == PromptState.Loading }
        .distinctUntilChanged()
        .asFlow()

    // Only states that carry invites produce a selection entry
    private val selection = knot
        .state
        .ofType(PromptState.Ready::class.java)
        .flatMapMaybe2 {
            // The share message combines the invite code, product name and the app link URL in
            // that order.
            val refer = it.refer
            if (refer is InviteState.HasInvites) {
                val code = refer.code
                ReferralData(
                    description = refer.description,
                    invitationsLeft = refer.invitesLeft,
                    code = code,
                    message = TextRef.ofResource(
                        strings.share_message,
                        code,
                        it.productName,
                        appLink.url()
                    )
                )
            } else {
                null
            }
        }
        .distinctUntilChanged()
        .asFlow()

    /**
     * Emits share-the-app text only for Ready states whose refer is NoInvites, complementing
     * selection for the HasInvites case.
     */
    private val hints = knot
        .state
        .ofType(PromptState.Ready::class.java)
        .filter { it.refer is InviteState.NoInvites }
        .map {
            ShareAppData(
                description = TextRef.ofResource(strings.share_app_description),
                message = TextRef.ofResource(
                    strings.share_app_message,
                    it.productName,
                    appLink.url()
                )
            )
        }
        .distinctUntilChanged()
        .asFlow()

    /**
     * True whenever redeem is Available, whatever its status.
     */
    private val footer = knot
        .state
        .map { (it is PromptState.Ready) && (it.redeem is RedeemState.Available) }
        .distinctUntilChanged()
        .asFlow()

    /**
     * True for Available redeem with status Idle or InvalidCode, so any other status turns it
     * false.
     */
    private val items = knot
        .state
        .map {
            (it is PromptState.Ready) &&
                (it.redeem is RedeemState.Available) &&
                (
                    (it.redeem.status == RedeemState.RedeemStatus.Idle) ||
                        (it.redeem.status == RedeemState.RedeemStatus.InvalidCode)
                )
        }
        .distinctUntilChanged()
        .asFlow()

    /**
     * Needs Available, Idle and a non-blank entered code: "ABC" gives true, "  " gives false.
     */
    private val badge = knot
        .state
        .map {
            (it is PromptState.Ready) &&
                (it.redeem is RedeemState.Available) &&
                (it.redeem.status == RedeemState.RedeemStatus.Idle) &&
                !(it.redeem as RedeemState.Available).enteredCode.isBlank()
        }
        .distinctUntilChanged()
        .asFlow()

    /**
     * Only the Failure state yields true.
     */
    private val totals = knot
        .state
        .map { it is PromptState.Failure }
        .distinctUntilChanged()
        .asFlow()

    /**
     * True only for Available redeem whose status is InvalidCode, and Idle or other states give
     * false.
     */
    private val status = knot
        .state
        .map {
            (it is PromptState.Ready) &&
                (it.redeem is RedeemState.Available) &&
                (it.redeem.status == RedeemState.RedeemStatus.InvalidCode)
        }
        .distinctUntilChanged()
        .asFlow()

    /**
     * Each RedeemedCode result becomes one Unit emission, without deduplication.
     */
    private val header = events
        .ofType(RedeemResult.RedeemedCode::class.java)
        .map { }
        .asFlow()

    private val errors = events
        .ofType(RedeemResult.RedeemError::class.java)
        .map { }
        .asFlow()

    override fun observeLoading(): Flow<Boolean> {
        return loading
    }

    override fun observeFooter(): Flow<Boolean> {
        return footer
    }

    override fun observeHints(): Flow<ShareAppData> {
        return hints
    }

    override fun observeStatus(): Flow<Boolean> {
        return status
    }

    override fun observeItems(): Flow<Boolean> {
        return items
    }

    override fun observeBadge(): Flow<Boolean> {
        return badge
    }

    override fun observeTotals(): Flow<Boolean> {
        return totals
    }

    override fun observeHeader(): Flow<Unit> {
        return header
    }

    /**
     * Trims before sending, so " ab12 " reaches the state machine as "ab12".
     */
    override fun showMessage(code: String) {
        knot.change.accept(ReferralsState.EnteredCode(code.trim()))
    }

    override fun dismiss() {
        knot.change.accept(ReferralsState.LoadInitialData)
    }

    override fun observeErrors(): Flow<Unit> {
        return errors
    }

    override fun observeSelection(): Flow<ReferralData> {
        return selection
    }

    override fun retry() {
        knot.change.accept(ReferralsState.RedeemingState)
    }
}
