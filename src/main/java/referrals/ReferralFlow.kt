/*
 * Builds a Knot state machine for a referral prompt that loads referral data, shows invites and a
 * redeem form, and redeems an entered code. A single reducer maps each PromptState and incoming
 * Change to a new state, sometimes paired with an Action. Load and Redeem actions run their calls
 * inside Flow map steps, bridged to RxJava on Dispatchers.IO, and the Changes they return go back
 * into the reducer. Finish only hands a RedeemResult to the caller's consumer. The state moves
 * from Initial to Loading, and then to Ready or Failure.
 */
package referrals

import de.halfbit.knot3.Effect
import de.halfbit.knot3.Knot
import de.halfbit.knot3.KnotBuilder
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import app.state.attachMachineLogger
import referral.InitialReferralDataAction
import referral.RedeemReferralCodeAction
import referrals.Action.Finish
import referrals.Action.Load
import referrals.Action.Redeem
import referrals.ReferralsState.EnteredCode
import referrals.ReferralsState.LoadInitialData
import referrals.ReferralsState.LoadInitialData.LoadError
import referrals.ReferralsState.LoadInitialData.LoadedReferralData
import referrals.ReferralsState.RedeemingState
import referrals.ReferralsState.RedeemingState.RedeemError
import referrals.ReferralsState.RedeemingState.RedeemInterrupted
import referrals.ReferralsState.RedeemingState.RedeemInvalidCode
import referrals.ReferralsState.RedeemingState.RedeemSuccess
import referrals.PromptState.Failure
import referrals.PromptState.Initial
import referrals.PromptState.Loading
import referrals.PromptState.Ready
import referrals.RedeemState.RedeemStatus.Idle
import referrals.RedeemState.RedeemStatus.InvalidCode
import referrals.RedeemState.RedeemStatus.Redeeming
import app.result.Result

/**
 * Public entry point that hands all arguments straight to buildKnot.
 */
fun createReferrals(
    prefix: String,
    initialReferralDataAction: InitialReferralDataAction,
    redeemReferralCodeAction: RedeemReferralCodeAction,
    resultSink: Consumer<RedeemResult>
): Knot<PromptState, Change> = buildKnot(
    prefix,
    initialReferralDataAction,
    redeemReferralCodeAction,
    resultSink
)

private fun buildKnot(
    prefix: String,
    initialReferralDataAction: InitialReferralDataAction,
    redeemReferralCodeAction: RedeemReferralCodeAction,
    resultSink: Consumer<RedeemResult>
): Knot<PromptState, Change> = knot<PromptState, Change, Action> {
    attachMachineLogger("Referrals")

    state { initial = PromptState.Initial }

    // This source emits LoadInitialData once, and that is what moves Initial to Loading; without
    // it the machine would stay Initial.
    events { source { gatherInitialState() } }

    changes { setupChanges(prefix) }

    actions {
        // Redeem goes through PerformFirst, so redeem's Flow mapping runs on Dispatchers.IO and
        // its Change is fed back to the reducer.
        perform<Redeem>(
            PerformFirst {
                redeem(
                    this,
                    redeemReferralCodeAction
                )
            }
        )
        perform<Load>(
            PerformSecond { initialReferralData(this, initialReferralDataAction) }
        )
        // Finish is watched, not performed: it yields no Change and only passes its result to
        // resultSink.
        watch<Finish> { finish(it, resultSink) }
    }
}

private fun gatherInitialState(): Observable<Change> = Observable.just(LoadInitialData)

private fun KnotBuilder.ChangesBuilder<PromptState, Change, Action>.setupChanges(
    prefix: String
) {
    reduce { change ->
        when (this) {
            // Failure accepts LoadInitialData just like Initial, so a later LoadInitialData starts
            // loading again.
            Initial, Failure ->
                when (change) {
                    is LoadInitialData -> Loading + Load
                    else -> unexpected(change)
                }

            // A successful load turns into Ready with no follow-up action, and LoadError leads to
            // Failure.
            Loading ->
                when (change) {
                    is LoadedReferralData -> change.toReferralState(
                        prefix
                    ).only

                    LoadError -> Failure.only
                    else -> unexpected(change)
                }

            is Ready ->
                when (change) {
                    is EnteredCode ->
                        ifStateIn(
                            Idle,
                            InvalidCode
                        ) {
                            // Editing is allowed only while Idle or InvalidCode, and any edit
                            // resets the status to Idle; for example, InvalidCode plus
                            // EnteredCode("ABC") gives enteredCode "ABC" with status Idle.
                            copy(redeem = it.copy(enteredCode = change.code, status = Idle)).only
                        }

                    // Redeeming can start only from Idle. A second RedeemingState while already
                    // Redeeming makes ifStateIn return null, which falls to unexpected.
                    RedeemingState -> ifStateIn(
                        Idle
                    ) {
                        copy(redeem = it.copy(status = Redeeming)) + Redeem(it.enteredCode)
                    }

                    RedeemSuccess ->
                        ifStateIn(
                            Redeeming
                        ) {
                            // Success hides the redeem form by making it Unavailable and reports
                            // RedeemedCode.
                            copy(redeem = RedeemState.Unavailable) + Finish(RedeemResult.RedeemedCode.INSTANCE)
                        }

                    RedeemInvalidCode ->
                        ifStateIn(
                            Redeeming
                        ) {
                            // The form stays with status InvalidCode, so the user can edit the
                            // code and try again.
                            copy(redeem = it.copy(status = InvalidCode)).only
                        }

                    RedeemError ->
                        ifStateIn(
                            Redeeming
                        ) {
                            // After a general failure the form returns to Idle and the error is
                            // also reported through Finish.
                            copy(redeem = it.copy(status = Idle)) + Finish(RedeemResult.RedeemError.INSTANCE)
                        }

                    RedeemInterrupted ->
                        ifStateIn(
                            Redeeming
                        ) {
                            // An interrupted redeem just returns to Idle without reporting
                            // anything.
                            copy(redeem = it.copy(status = Idle)).only
                        }

                    // Load changes are not valid once Ready; these null results reach the
                    // unexpected call below.
                    LoadInitialData -> null
                    is LoadedReferralData -> null
                    LoadError -> null
                } ?: unexpected(change)
        }
    }
}

/**
 * invitesLeft above 0 picks HasInvites and 0 or less picks NoInvites, while canRedeem separately
 * picks Available() or Unavailable. For example, invitesLeft 3 with canRedeem false gives
 * Ready(prefix, HasInvites(description, 3, code), Unavailable).
 */
private fun LoadedReferralData.toReferralState(
    prefix: String
) = if (invitesLeft > 0)
    Ready(
        prefix,
        InviteState.HasInvites(
            description,
            invitesLeft,
            code
        ),
        if (canRedeem)
            RedeemState.Available()
        else
            RedeemState.Unavailable
    )
else
    Ready(
        prefix,
        InviteState.NoInvites,
        if (canRedeem)
            RedeemState.Available()
        else
            RedeemState.Unavailable
    )

private fun redeem(
    flow: Flow<Redeem>,
    redeemReferralCodeAction: RedeemReferralCodeAction
): Flow<Change> = flow.map {
    // Each Redeem becomes exactly one Change: a success maps to RedeemSuccess, and each of the
    // three error kinds maps to its own Change.
    val redeem = redeemReferralCodeAction(it.code)

    when (redeem) {
        is Result.Success -> RedeemSuccess
        is Result.Failure -> redeem.error.let { resultError ->
            when (resultError) {
                RedeemReferralCodeAction.RedeemResult.InvalidCode -> RedeemInvalidCode
                RedeemReferralCodeAction.RedeemResult.Interrupted -> RedeemInterrupted
                RedeemReferralCodeAction.RedeemResult.General -> RedeemError
            }
        }
    }
}

private fun initialReferralData(
    flow: Flow<Load>,
    initialReferralDataAction: InitialReferralDataAction
): Flow<Change> = flow.map {
    // Each Load becomes one Change; a failure's error details are dropped and only LoadError is
    // sent.
    val loadData = initialReferralDataAction()

    when (loadData) {
        is Result.Success -> loadData.data.let { data ->
            LoadedReferralData(
                data.description,
                data.invitesLeft,
                data.code,
                data.canRedeem
            )
        }

        is Result.Failure -> LoadError
    }
}

/**
 * Passes the RedeemResult carried by the Finish action to the consumer given to createReferrals.
 */
private fun finish(
    action: Finish,
    resultSink: Consumer<RedeemResult>
) = resultSink.accept(action.result)

// Applies block only while redeeming is available and its status is one of statusSet.
private fun Ready.ifStateIn(
    vararg statusSet: RedeemState.RedeemStatus,
    block: (RedeemState.Available) -> Effect<PromptState, Action>
): Effect<PromptState, Action>? =
    if (redeem is RedeemState.Available && redeem.status in statusSet) {
        block(redeem)
    } else {
        // Null means the transition is not allowed, and the reducer's elvis then calls unexpected.
        null
    }

// Runs a Flow-based performer on the Observable-based action stream.
private class PerformFirst(private val action: Flow<Redeem>.() -> Flow<Change>) :
    (Observable<Redeem>) -> Observable<Change> {
    /**
     * Turns the incoming actions into a Flow, applies the performer, and emits its Changes as an
     * Observable on Dispatchers.IO.
     */
    override fun invoke(observable: Observable<Redeem>): Observable<Change> =
        observable.asFlow().action().asObservable(Dispatchers.IO)
}

/**
 * Does the same Flow bridging as PerformFirst, but for Load actions handled by
 * initialReferralData.
 */
private class PerformSecond(private val action: Flow<Load>.() -> Flow<Change>) :
    (Observable<Load>) -> Observable<Change> {
    override fun invoke(observable: Observable<Load>): Observable<Change> =
        observable.asFlow().action().asObservable(Dispatchers.IO)
}
