package app.selvatec.support

import androidx.lifecycle.viewModelScope
import app.result.Result
import app.support.SupportEmailProvider
import app.user.GetUserProfileAction
import app.userprofile.UserProfile
import app.userprofile.UserProfile.SelvaTecSupportDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

/**
 * ViewModel that turns messages from a [ChannelProvider] into support contact states.
 *
 * ------------------------------------------------------------------------------------
 * ## Purpose
 * For every received message this ViewModel loads the user's SelvaTec contact details
 * (via [GetUserProfileAction]) and the support email address (via [SupportEmailProvider])
 * and decides whether the user should be presented with:
 *
 * - A **SelvaTec** dialog (when SelvaTec contact details exist)
 *
 * - A **ProviderEmail** dialog (when a non-blank support email address exists)
 *
 * - A **GenericError** dialog (otherwise)
 *
 * The resulting [ContactSupportState] is consumed by the UI layer.
 *
 * ------------------------------------------------------------------------------------
 * ## Relation to SelvaTec Contact Support
 * - This ViewModel does *not* send the email itself.
 * - The UI opens a system email client via [sendEmail].
 *
 * ------------------------------------------------------------------------------------
 * @param recorderProvider source of the messages to process
 * @param userProfileAction loads the user profile with the SelvaTec contact details
 * @param supportEmailAction loads the support email address
 * @property contactStateFlow A [Flow] of [ContactSupportState] emitted whenever a
 *                            new message is processed and a support dialog should be shown.
 *
 */
class ContactSelvaTecViewModel(
    recorderProvider: ChannelProvider,
    private val userProfileAction: GetUserProfileAction,
    private val supportEmailAction: SupportEmailProvider
) : RouteViewModel() {

    /**
     * There is no replay or buffer, so a state emitted while nothing collects is lost, and emit
     * waits for every active collector.
     */
    private val contactState = MutableSharedFlow<ContactSupportState>()
    override val contactStateFlow: Flow<ContactSupportState>
        get() = contactState

    /**
     * Fetches the user's SelvaTec contact details from their [UserProfile].
     *
     * Returns an empty [Optional] when the profile can't be loaded or has no details.
     */
    private suspend fun fetchUserProfileContact(): Optional<SelvaTecSupportDetails> {
        // Any non-success result yields empty without logging. Only a loaded profile whose details
        // are null is logged as an error.
        return when (val status = userProfileAction()) {
            is Result.Success -> {
                val data = status.data.selvaTecContactDetails
                if (data == null) {
                    if (Logger.isLoggable(LogLevel.ERROR)) {
                        Logger.error(this, "SelvaTec contact support details are null.", null)
                    }
                }
                Optional.ofNullable(data)
            }

            else  -> Optional.empty<SelvaTecSupportDetails>()
        }
    }

    /**
     * Only a success yields an address. A blank address passes here and is rejected later in init.
     */
    private suspend fun fetchSupportEmailAddress(): Optional<String> =
        when (val out = supportEmailAction.fetchSupportEmail()) {
            is SupportEmailProvider.SupportEmailResult.Success -> Optional.of(out.email)
            else -> Optional.empty()
        }

    /**
     * The profile is loaded first and the support email second, one after the other. Both are
     * fetched for every message, even when the profile details alone decide the state.
     */
    private suspend fun loadContactDetails(
        message: String
    ): Triple<String, SelvaTecSupportDetails?, String?> =
        Triple(
            message,
            fetchUserProfileContact().getOrNull(),
            fetchSupportEmailAddress().getOrNull()
        )


    /**
     * Collection runs in viewModelScope and stops when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            // mapLatest cancels an unfinished lookup when a newer message arrives, and
            // collectLatest cancels a pending emit. So a burst of messages yields a state only for
            // the newest one.
            recorderProvider.channel.mapLatest(::loadContactDetails).collectLatest { (message, selvaTecSupportDetails, supportEmail) ->
                val info = when {
                    // SelvaTec details take priority, so the support email is ignored whenever they
                    // exist.
                    selvaTecSupportDetails != null -> ContactSupportState.SelvaTec(
                        message,
                        selvaTecSupportDetails.email,
                        selvaTecSupportDetails.subject,
                        selvaTecSupportDetails.body
                    )
                    // A blank address counts as absent, so "  " leads to GenericError, not
                    // ProviderEmail.
                    supportEmail != null && !supportEmail.isBlank() -> ContactSupportState.ProviderEmail(
                        message,
                        supportEmail
                    )
                    else -> ContactSupportState.GenericError(
                        message
                    )
                }
                // This suspends until every current collector has taken the state.
                contactState.emit(info)
            }
        }
    }

}
