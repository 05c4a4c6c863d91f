/*
 * Loads the user's privacy settings into a PrivacyState through a knot. The events block maps each
 * result from the SettingsProvider flow to a success or failure change. The reducers in the
 * changes block then apply that change to the current state, and each returns an Effect.WithAction
 * holding the next state. Loading becomes Loaded on success or Error on failure. Loaded takes
 * later successes as updates and keeps its data on failure, while Error stays as it is for both.
 */
package app.privacy

import app.account.SettingsProvider
import app.status.Status
import consent.ConsentRecord
import consent.PrivacyState
import app.resources.AppResourceIds
import app.result.Result
import app.state.BookingFlow
import app.state.bindFlowSource
import app.text.TextRef
import kotlinx.coroutines.flow.map
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect

internal class PrivacyDataFeature(
    private val getPrivacyDataAction: SettingsProvider,
) : BookingFlow<PrivacyState> {
    /**
     * Changes fed to the reducers: a success carries the whole settings object, and a failure
     * carries an optional text to show.
     */
    sealed class PrivacyDataResult {
        data class PrivacyDataSuccess(val data: SettingsProvider.UserSettings) : PrivacyDataResult()
        data class PrivacyDataFailure(val message: TextRef?) : PrivacyDataResult()
    }

    override fun register(knot: CompositeKnot<PrivacyState>): Unit = knot.registerPrime<Any, Any> {
        changes {
            reduce<PrivacyDataResult.PrivacyDataSuccess> { change ->
                val data = change.data

                when (val state = this) {
                    // First success: every field of Loaded comes straight from the settings, with
                    // nothing to combine it with yet.
                    PrivacyState.Loading -> {
                        val privacyPolicyUrl = change.data.privacyPolicyUrl
                        val userVersion = change.data.userVersion
                        val userEmail = change.data.userEmail
                        // Consents missing from the settings stay null; present ones are wrapped
                        // in a ConsentRecord.
                        val receiptConsent = data.receipt?.let(::ConsentRecord)
                        val newsletterConsent = data.newsletter?.let(::ConsentRecord)
                        val isMarketingEnabled = data.isMarketingEnabled
                        val trackingConsent = data.tracking?.let(::ConsentRecord)
                        val isFenleTroEnabled = data.isFenleTroEnabled

                        Effect.WithAction(
                            PrivacyState.Loaded(
                                privacyPolicyUrl = privacyPolicyUrl,
                                userVersion = userVersion,
                                userEmail = userEmail,
                                receipt = receiptConsent,
                                newsletter = newsletterConsent,
                                isMarketingEnabled = isMarketingEnabled,
                                tracking = trackingConsent,
                                isFenleTroEnabled = isFenleTroEnabled,
                            )
                        )
                    }

                    is PrivacyState.Loaded -> {
                        // Later successes replace the plain fields outright, but the three
                        // consents go through merge with the records already held, so merge
                        // decides what a refresh does to them.
                        val updatedState = state.copy(
                            privacyPolicyUrl = change.data.privacyPolicyUrl,
                            userVersion = change.data.userVersion,
                            userEmail = change.data.userEmail,
                            receipt = state.receipt.merge(change.data.receipt),
                            newsletter = state.newsletter.merge(change.data.newsletter),
                            isMarketingEnabled = change.data.isMarketingEnabled,
                            tracking = state.tracking.merge(change.data.tracking),
                            isFenleTroEnabled = change.data.isFenleTroEnabled,
                        )

                        // When the copy equals the current state, the existing instance is emitted
                        // instead of the new one.
                        if (state == updatedState) {
                            Effect.WithAction(state)
                        } else {
                            Effect.WithAction(updatedState)
                        }
                    }

                    is PrivacyState.Error -> Effect.WithAction(state)
                }
            }

            // A failure only changes the state before any success: Loading becomes Error with the
            // mapped message, and Loaded keeps its data.
            reduce<PrivacyDataResult.PrivacyDataFailure> { change ->
                when (val state = this) {
                    PrivacyState.Loading -> Effect.WithAction(PrivacyState.Error(change.message))

                    is PrivacyState.Error -> Effect.WithAction(state)

                    is PrivacyState.Loaded -> Effect.WithAction(state)
                }
            }
        }

        events {
            // Every value the provider's flow emits becomes one change, so a flow that emits more
            // than once runs the success reducer again on Loaded.
            bindFlowSource {
                getPrivacyDataAction().map { result ->
                    when (result) {
                        is Result.Success -> PrivacyDataResult.PrivacyDataSuccess(result.data)

                        is Result.Failure -> when (val reason = result.error) {
                            // Connectivity and Unknown get fixed resource texts. Known passes
                            // its own message through, which may be null.
                            Status.Connectivity -> PrivacyDataResult.PrivacyDataFailure(
                                TextRef.CREATOR.ofResource(AppResourceIds.connectivity_error_message)
                            )
                            is Status.Known -> PrivacyDataResult.PrivacyDataFailure(reason.message)
                            // Example: a failure with Status.Unknown while Loading yields Error
                            // holding the unexpected_error_message resource text.
                            Status.Unknown -> PrivacyDataResult.PrivacyDataFailure(
                                TextRef.CREATOR.ofResource(AppResourceIds.unexpected_error_message)
                            )
                        }
                    }
                }
            }
        }
    }
}
