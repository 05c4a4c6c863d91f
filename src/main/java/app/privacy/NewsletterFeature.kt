/*
 * Keeps the newsletter switch in the privacy state in step with the server through a Knot reducer
 * and an action performer. A Checked change either stores the new choice on a save already in
 * flight, emits an event and turns the switch off when there is no token, or records a pending
 * request and emits it as an action. The performer sends each request through the receipt API and
 * feeds back a Success or Failure that carries the same request. The reducers apply a reply only
 * if its request equals the one still pending.
 */
package app.privacy

import app.account.VersionedReceiptApi
import consent.ConsentRecord
import consent.PrivacyAction
import consent.PrivacyEvents
import consent.PrivacyState
import app.feature.Feature
import app.result.Result
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import app.text.TextRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

class NewsletterFeature(private val setUserNewsletterAction: VersionedReceiptApi) : Feature {

    sealed class Change {

        data class Checked(val enabled: Boolean) : Change() {

            /**
             * Success and Failure are nested in Checked but extend Change directly, so the reducer
             * for Checked does not also receive them.
             */
            data class Success(
                val version: Int,
                val enabled: Boolean,
                val action: PrivacyAction.Request
            ) : Change()

            data class Failure(
                val message: TextRef?,
                val action: PrivacyAction.Request
            ) : Change()
        }
    }

    override fun install(knot: CompositeKnot<PrivacyState>) {
        // Both the reducers and the performer are registered on the same composite knot.
        knot.registerPrime<Any, Any> {
            changes { bindChanges() }
            actions { bindActions() }
        }
    }

    private fun DelegateBuilder.ChangesBuilder<PrivacyState, Any, Any>.bindChanges() {
        reduce<Change.Checked> { change ->
            if (this !is PrivacyState.Loaded) return@reduce Effect.WithAction(this, null)

            val oldRecord = record ?: return@reduce only
            // While a save is pending, the choice is only recorded; the reply sends it on at the new version.
            val inFlight = oldRecord.pending
            // For example, if a save of true is in flight and the user switches off,
            // pending.enabled becomes false, no second request is sent, and the Success reducer
            // decides whether to send false next.
            if (inFlight != null) return@reduce copy(record = oldRecord.copy(pending = inFlight.copy(enabled = change.enabled))).only
            // A choice equal to the stored value sends nothing.
            if (oldRecord.enabled == change.enabled) return@reduce only

            val theToken = token
            // Without a token no request is made; the record is forced off and the dialog event is
            // emitted as the action instead.
            if (theToken == null) {
                val notLoggedInEvent = PrivacyEvents.IntentEvent(missingEmailDialog())
                val actions = toChecked(notLoggedInEvent)
                val newRecord = oldRecord.copy(enabled = false)
                val newState = copy(record = newRecord)
                return@reduce Effect.WithAction(newState, actions)
            }

            // The request carries the state's current version; a later reply replaces that
            // version.
            val action = PrivacyAction.Request(version, theToken, change.enabled)
            val pending = ConsentRecord.Pending(change.enabled, action)
            val newRecord = oldRecord.copy(pending = pending)
            val newState = copy(record = newRecord)

            return@reduce Effect.WithAction(newState, action)
        }

        reduce<Change.Checked.Success> { change ->
            if (this !is PrivacyState.Loaded) return@reduce Effect.WithAction(this, null)

            val oldRecord = record ?: return@reduce only
            // A missing pending entry gives null, so any reply arriving when nothing is pending is
            // ignored.
            val pendingAction = oldRecord.pending?.request
            // Only a reply whose request equals the pending one applies.
            if (change.action != pendingAction) return@reduce only

            // A choice made while this save was pending, and not what the server now holds, is sent next.
            val wanted = oldRecord.pending?.enabled ?: change.enabled
            val theToken = token
            // Example: the request sent true, the server answered true, and the pending choice is
            // now false, so false is sent at the returned version. If the pending choice already
            // matches the server's answer, nothing more is sent.
            if (wanted != change.action.enabled && wanted != change.enabled && theToken != null) {
                val action = PrivacyAction.Request(change.version, theToken, wanted)
                val newRecord = oldRecord.copy(enabled = change.enabled, pending = ConsentRecord.Pending(wanted, action))
                return@reduce Effect.WithAction(copy(record = newRecord, version = change.version), action)
            }

            // The record takes the server's value, not the requested one, and the pending entry is
            // cleared.
            val newRecord = oldRecord.update(change)
            copy(record = newRecord, version = change.version).only
        }

        reduce<Change.Checked.Failure> { failure ->
            if (this !is PrivacyState.Loaded) return@reduce Effect.WithAction(this, null)

            val oldRecord = record ?: return@reduce only
            val pendingAction = oldRecord.pending?.request
            // A failure for a request that is no longer pending is dropped.
            if (failure.action != pendingAction) return@reduce only

            // Clearing the pending entry leaves enabled at its last confirmed value.
            val newRecord = oldRecord.copy(pending = null)
            val newState = copy(record = newRecord)
            // A failure without a message clears the pending entry but emits no event.
            val newError = failure.message?.let {
                val errorEvent = PrivacyEvents.ActionEvent(it)
                toChecked(errorEvent)
            }

            Effect.WithAction(newState, newError)
        }
    }

    private fun ConsentRecord.update(change: Change.Checked.Success): ConsentRecord {
        return copy(enabled = change.enabled, pending = null)
    }

    private fun ActionsBuilder<Any, Any>.bindActions() {
        perform<PrivacyAction.Request> {
            val flow = asFlow()
            // Null changes are filtered out before the results go back to the knot as an
            // observable on the default dispatcher.
            CollectorWrapper(flow, setUserNewsletterAction).filterNotNull().asObservable(Dispatchers.Default)
        }
    }

    // Saves each requested newsletter setting and emits the resulting change.
    private class CollectorWrapper(
        private val flow: Flow<Any?>,
        private val newsletterAction: VersionedReceiptApi
    ) : Flow<Any?> {

        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(InnerCollector(collector, newsletterAction))
        }

        private class InnerCollector(
            private val collector: FlowCollector<Any?>,
            private val newsletterAction: VersionedReceiptApi
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                val action = value as PrivacyAction.Request
                // Because save suspends inside emit, requests in one collection are sent one at a
                // time, in order.
                val result = newsletterAction.save(
                    version = action.version,
                    token = action.token,
                    enabled = action.enabled
                )
                val change = when (result) {
                    is Result.Failure -> Change.Checked.Failure(result.error.message, action)
                    is Result.Success<VersionedReceiptApi.VersionedReceipt> -> {
                        val receipt = result.data
                        Change.Checked.Success(
                            version = receipt.version,
                            enabled = receipt.isOn,
                            action = action
                        )
                    }
                }
                collector.emit(change)
            }
        }
    }
}
