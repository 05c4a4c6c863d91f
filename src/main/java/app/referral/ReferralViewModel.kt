/*
 * Loads the referral data once when the view model is created and turns it into one state that the
 * UI-facing flows derive from. The init coroutine moves that state from Initial to Ready only when
 * invitations remain; otherwise it sends a signal on a separate event flow. It then calls the
 * prompt-shown action in both cases. The hidden and shown booleans and the share info are mapped
 * from the state by small hand-written Flow wrappers, and each result passes through
 * distinctUntilChanged.
 */
package app.referral

import androidx.lifecycle.viewModelScope
import app.config2.AppIdentity
import app.dialog2.VoidAction
import app.result.getOrNull
import app.text.TextRef
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import referral.InitialReferralDataAction
import referral2.ReferralData
import referrals.StyleResources

public class ReferralViewModel(
  appName: String,
  getInitialReferralDataAction: InitialReferralDataAction,
  setReferralPromptShownAction: VoidAction,
  appLink: AppIdentity,
) : ReferralBaseViewModel() {

  /**
   * Holds the current state, so any new collector gets it at once. Initial counts as the prompt
   * being hidden.
   */
  private val stateFlow =
    MutableStateFlow<ReferralsState>(ReferralsState.Initial)

  /**
   * Has no replay and no buffer, so a signal emitted while nobody collects referralDataFlow is
   * dropped and never delivered later.
   */
  private val eventFlow =
    MutableSharedFlow<ReferralSignal>()

  init {
    viewModelScope.launch {
      // The elvis applies to the whole chain, so a failed result and a result with zero
      // invitations both end in the signal. Data with, say, 3 invitations left reaches the Ready
      // state, and because also returns that data the signal is skipped.
      getInitialReferralDataAction()
        .getOrNull()
        ?.let { referralData ->
          referralData
            .takeIfInvitationAvailable()
            ?.also { stateFlow.setReadyState(appName, appLink, it) }
        }
        ?: eventFlow.emit(ReferralSignal)

      // Runs after either branch, and only after the emit returns, which can suspend while
      // collectors receive the signal.
      setReferralPromptShownAction()
    }
  }

  /**
   * Each signal arrives here as Unit, because the signal carries no data.
   */
  override val referralDataFlow =
    eventFlow
      .filterIsInstance<ReferralSignal>()
      .toUnitFlow()

  /**
   * The state has only two kinds, so collectors see at most a true followed by a false.
   */
  override val promptHiddenFlow =
    stateFlow
      .toPromptHiddenFlow()
      .distinctUntilChanged()

  override val promptShownFlow =
    stateFlow
      .toPromptShownFlow()
      .distinctUntilChanged()

  /**
   * Initial states are dropped before mapping, so this emits nothing until the data has loaded.
   */
  override val referralInfoFlow =
    stateFlow
      .filterEvent()
      .toReferralInfoFlow()
      .distinctUntilChanged()

  // Only data with invitations left leads to the ready state.
  private fun InitialReferralDataAction.InitialReferralData.takeIfInvitationAvailable() =
    takeIf { invitesLeft > 0 }

  private fun MutableStateFlow<ReferralsState>.setReadyState(
    appName: String,
    appLink: AppIdentity,
    referralData: InitialReferralDataAction.InitialReferralData,
  ) {
    // Allows a single Initial to Ready move; a second call throws IllegalStateException.
    check(value == ReferralsState.Initial) { "Unexpected" }
    value =
      ReferralsState.Ready(
        appName,
        referralData.description,
        referralData.invitesLeft,
        referralData.code,
        appLink.url,
      )
  }

  private fun Flow<ReferralSignal>.toUnitFlow(): Flow<Unit> =
    UnitFilterFlow(this)

  private fun Flow<ReferralsState>.filterEvent(): Flow<ReferralsState.Ready> =
    EventFilterFlow(this)

  private fun Flow<ReferralsState>.toPromptHiddenFlow(): Flow<Boolean> =
    PromptHiddenFlow(this)

  private fun Flow<ReferralsState>.toPromptShownFlow(): Flow<Boolean> =
    PromptShownFlow(this)

  private fun Flow<ReferralsState.Ready>.toReferralInfoFlow(): Flow<ReferralData> =
    ReferralInfoFlow(this)

  private class UnitFilterFlow(
    private val upstream: Flow<ReferralSignal>,
  ) : Flow<Unit> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Unit>) {
      // Passes one Unit downstream for each upstream signal, with no filtering.
      return upstream.collect(
        object : FlowCollector<ReferralSignal> {
          override suspend fun emit(value: ReferralSignal) {
            collector.emit(Unit)
          }
        }
      )
    }
  }

  private class EventFilterFlow(
    private val upstream: Flow<ReferralsState>
  ) : Flow<ReferralsState.Ready> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ReferralsState.Ready>) {
      return upstream.collect(
        object : FlowCollector<ReferralsState> {
          override suspend fun emit(value: ReferralsState) {
            // Any non-Ready state is skipped silently rather than forwarded.
            if (value is ReferralsState.Ready) {
              collector.emit(value)
            }
          }
        }
      )
    }
  }


  private class PromptHiddenFlow(
    private val upstream: Flow<ReferralsState>
  ) : Flow<Boolean> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) {
      return upstream.collect(
        object : FlowCollector<ReferralsState> {
          override suspend fun emit(value: ReferralsState) {
            // Gives the inverse of PromptShownFlow for the same state.
            val promptHidden =
              when (value) {
                ReferralsState.Initial -> true
                is ReferralsState.Ready -> false
              }

            collector.emit(promptHidden)
          }
        }
      )
    }
  }

  private class PromptShownFlow(
    private val upstream: Flow<ReferralsState>
  ) : Flow<Boolean> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) {
      return upstream.collect(
        object : FlowCollector<ReferralsState> {
          override suspend fun emit(value: ReferralsState) {
            val promptShown =
              when (value) {
                ReferralsState.Initial -> false
                is ReferralsState.Ready -> true
              }

            collector.emit(promptShown)
          }
        }
      )
    }
  }

  private class ReferralInfoFlow(
    private val upstream: Flow<ReferralsState.Ready>
  ) : Flow<ReferralData> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ReferralData>) {
      return upstream.collect(
        object : FlowCollector<ReferralsState.Ready> {
          override suspend fun emit(ready: ReferralsState.Ready) {
            // The share message keeps the resource reference and its arguments in the order code,
            // app URL, product name, and leaves the formatting to the text resource.
            val referralData =
              ReferralData(
                description = ready.description,
                invitationsLeft = ready.invitesLeft,
                code = ready.code,
                message = TextRef.ofResource(
                  StyleResources.referralShareText,
                  ready.code,
                  ready.appUrl,
                  ready.productName,
                )
              )

            collector.emit(referralData)
          }
        }
      )
    }
  }
}
