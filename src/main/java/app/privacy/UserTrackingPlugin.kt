/*
 * Handles a tracking-consent toggle on a loaded privacy screen by recording a pending change,
 * sending it to the backend and folding the outcome back into state. The Checked reducer turns a
 * toggle into a PrivacyAction.Change. The actions block feeds each Change through
 * setUserTrackingAction, and the outcome returns as Success or Failure carrying that same action.
 * Each reducer leaves a state that is not Loaded untouched, and matching the carried action
 * against the pending one lets stale results be dropped.
 */
package app.privacy

import account.SetUserTrackingAction
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import consent.ConsentRecord
import consent.PrivacyAction
import consent.PrivacyEvents
import consent.PrivacyState
import kotlinx.coroutines.Dispatchers
import app.result.Result
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import app.status.Status
import app.text.TextRef
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * User tracking plugin. Applies tracking consent changes to [PrivacyState.Loaded] and runs
 * [SetUserTrackingAction] for every [PrivacyAction.Change].
 *
 * Changes:
 * TrackingChange.Checked - tracking was switched on or off
 */
public class UserTrackingPlugin(
  private val setUserTrackingAction: SetUserTrackingAction,
) : BookingFlow<PrivacyState> {
  override fun install(knot: CompositeKnot<PrivacyState>) {
    knot.registerPrime<TrackingChange, PrivacyAction> {
      changes {
        reduce<TrackingChange.Checked> { change ->
          if (this !is PrivacyState.Loaded) return@reduce Effect.WithAction(this, null)
          // A Loaded state with no tracking consent is treated as unexpected for this change.
          val consent = this.tracking ?: return@reduce unexpected(change)

          // The toggle is compared with the confirmed value, not the pending one: with enabled
          // true, Checked(true) leaves state as it is and starts no request.
          if (consent.enabled == change.on) return@reduce only

          val action = PrivacyAction.Change(version, change.on)
          // The pending record keeps the exact action so that later results can be matched to it
          // by equality.
          val withPending = consent.copy(pending = ConsentRecord.BootstrapV2Result(change.on, action))
          this
            .copy(tracking = withPending) + action
        }
        // Results only apply while their action is still the pending one.
        reduce<TrackingChange.Checked.Success> { change ->
          if (this !is PrivacyState.Loaded) return@reduce Effect.WithAction(this, null)
          if (change.action == tracking?.pending?.action)
            // Positional copy: the confirmed on value goes first and null second, and the
            // backend's version becomes userVersion.
            this
              .copy(tracking = tracking.copy(change.on, null), userVersion = change.version)
              .only
          else only
        }
        reduce<TrackingChange.Checked.Failure> { change ->
          if (this !is PrivacyState.Loaded) return@reduce Effect.WithAction(this, null)
          if (change.action == tracking?.pending?.action)
            // Pending is cleared while the confirmed value stays as it was; a message event is
            // dispatched only when the failure carries a message.
            this
              .copy(tracking = tracking.copy(pending = null)) +
              change.message?.let { PrivacyEvents.Message(it).toAction() }
          else only
        }
      }

      actions {
        perform<PrivacyAction.Change>(TrackingPerform { it.perform() })
      }
    }
  }

  private fun Flow<PrivacyAction.Change>.perform(): Flow<TrackingChange> =
    TrackingFlow(this, this@UserTrackingPlugin)

  sealed class TrackingChange {
    data class Checked(val on: Boolean) : TrackingChange() {
      data class Success(val version: Int, val on: Boolean, val action: PrivacyAction.Change) :
        TrackingChange()

      data class Failure(val message: TextRef?, val action: PrivacyAction.Change) : TrackingChange()
    }
  }

  internal class TrackingPerform(
    private val function: (Flow<PrivacyAction.Change>) -> Flow<TrackingChange>
  ) : Function1<Observable<PrivacyAction.Change>, Observable<TrackingChange>> {
    /**
     * Actions arrive as an Rx Observable, are processed as a Flow, and the results go back as an
     * Observable on Dispatchers.IO.
     */
    override fun invoke(performObservable: Observable<PrivacyAction.Change>) =
      function(performObservable.asFlow()).asObservable(Dispatchers.IO)
  }

  private class TrackingFlow(
    val upstream: Flow<PrivacyAction.Change>,
    val plugin: UserTrackingPlugin,
  ) : Flow<TrackingChange> {
    override suspend fun collect(downstream: FlowCollector<TrackingChange>) =
      upstream.collect(TrackingFlowCollector(downstream, plugin))
  }

  private class TrackingFlowCollector(
    val downstream: FlowCollector<TrackingChange>,
    val plugin: UserTrackingPlugin,
  ) : FlowCollector<PrivacyAction.Change> {
    /**
     * Changes are handled one at a time, so the next request starts only after the previous result
     * has been emitted downstream.
     */
    override suspend fun emit(value: PrivacyAction.Change) {
      val consentResult = plugin.setUserTrackingAction(value.version, value.on)
      // Both outcomes carry value, the originating action, which the reducers compare with the
      // pending one.
      val msg =
        when (consentResult) {
          is Result.Success ->
            TrackingChange.Checked.Success(consentResult.data.version, consentResult.data.on, value)
          is Result.Failure ->
            TrackingChange.Checked.Failure((consentResult.error as Status).message, value)
        }
      downstream.emit(msg)
    }
  }
}
