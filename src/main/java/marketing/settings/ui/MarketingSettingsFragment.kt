/*
 * Shows the marketing settings screen in Compose inside a fragment and routes its user events to
 * the view model, analytics and navigation. The view starts as an empty ComposeView, and assigning
 * viewModel makes ViewModelDelegate install the scaffold content and request a refresh. Taps go
 * through handleEvent: back logs an event and navigates up, a toggle logs an analytics event and
 * then flips the channel, and the notification settings action launches the system screen through
 * settingsLauncher, whose return triggers another refresh. Each view model call uses !!, so events
 * must only arrive after a model is set.
 */
package marketing.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.events.MenuPermMarketingBackCtaTap
import analytics.events.MenuPermMarketingMessageToggleOff
import analytics.events.MenuPermMarketingMessageToggleOn
import analytics.events.OpenNotificationSettingsTap
import analytics.events.PushMarketingToggleOff
import analytics.events.PushMarketingToggleOn
import android.content.Intent
import android.provider.Settings
import app.compose.setScaffoldScreenContent
import app.marketing.settings.MarketingChannel
import app.marketing.settings.MarketingSettingsState
import app.marketing.settings.MarketingSettingsStrings
import app.marketing.settings.MarketingSettingsViewModel
import app.navigation.Navigation
import app.notifications2.NotificationTarget
import app.ui.composables.TopAppBar
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import tracking.logEvent

class MarketingSettingsFragment : Fragment() {
    /**
     * Setting this installs the screen content, so it has to happen after onCreateView because the
     * delegate calls requireView.
     */
    internal var viewModel: MarketingSettingsViewModel? by ViewModelDelegate()

    /**
     * This is a field initializer because activity result launchers have to be registered before
     * the fragment reaches STARTED.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onSettingsReturned
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    private fun handleEvent(event: MarketingSettingsEvent) {
        when (event) {
            MarketingSettingsEvent.BackClicked -> {
                logEvent(MenuPermMarketingBackCtaTap)
                Navigation.navigatorFor(this).navigateUp()
            }
            is MarketingSettingsEvent.ToggleChannel -> {
                // This runs before the toggle, so isEnabled still holds the old value. An enabled
                // channel therefore logs the toggle-off event.
                trackToggle(event.channel)
                viewModel!!.toggleChannel(event.channel)
            }
            MarketingSettingsEvent.OpenNotificationSettings -> openNotificationSettings()
            // Retry asks the view model for the state again and logs no analytics event.
            MarketingSettingsEvent.Retry -> viewModel!!.refresh()
        }
    }

    /**
     * Opens the system notification settings for this app's package, and logs the tap before
     * launching so the returned result can refresh the state.
     */
    private fun openNotificationSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        }
        logEvent(OpenNotificationSettingsTap)
        settingsLauncher.launch(intent)
    }

    /**
     * The result code is ignored, so leaving the settings screen in any way leads to a refresh and
     * changes made there show up.
     */
    private fun onSettingsReturned(@Suppress("UNUSED_PARAMETER") result: ActivityResult) {
        viewModel!!.refresh()
    }

    /**
     * Picks one event from the channel type and its enabled flag from before the toggle; a type
     * other than PUSH or MESSAGE_CENTER logs nothing.
     */
    private fun trackToggle(channel: MarketingChannel) {
        if (channel.type == NotificationTarget.PUSH && channel.isEnabled) {
            logEvent(MenuPermMarketingMessageToggleOff)
        } else if (channel.type == NotificationTarget.PUSH && !channel.isEnabled) {
            logEvent(MenuPermMarketingMessageToggleOn)
        } else if (channel.type == NotificationTarget.MESSAGE_CENTER && channel.isEnabled) {
            logEvent(PushMarketingToggleOff.INSTANCE)
        } else if (channel.type == NotificationTarget.MESSAGE_CENTER && !channel.isEnabled) {
            logEvent(PushMarketingToggleOn.INSTANCE)
        }
    }

    // Binds the Compose content to each newly assigned view model and refreshes it.
    private inner class ViewModelDelegate : ObservableProperty<MarketingSettingsViewModel?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: MarketingSettingsViewModel?,
            newValue: MarketingSettingsViewModel?
        ) {
            // ObservableProperty calls this after the value is stored, so assigning null leaves
            // the property null and then throws IllegalArgumentException.
            val model = requireNotNull(newValue) { "ViewModel must not be null" }
            val fragment = this@MarketingSettingsFragment
            // Throws IllegalStateException if the fragment's view has not been created yet.
            val container = fragment.requireView() as ComposeView
            // The content collects model.state with lifecycle awareness, and the top bar shows
            // loading during Init and uses the Ready flag afterwards. onClick is remembered, so
            // the same lambda survives recompositions.
            container.setScaffoldScreenContent(
                content = { state, snackbarHostState ->
                    MarketingSettingsContent(
                        state = state.value,
                        snackbarHostState = snackbarHostState,
                        onClick = remember { { event: MarketingSettingsEvent -> fragment.handleEvent(event) } },
                        errors = model.uiEvents
                    )
                },
                state = { model.state.collectAsStateWithLifecycle() },
                topBar = {
                    TopAppBar(
                        title = stringResource(MarketingSettingsStrings.PUSH_TOGGLE),
                        loading = when (val state = it.value) {
                            is MarketingSettingsState.Init -> true
                            is MarketingSettingsState.Ready -> state.loading
                        },
                        onClickNavigation = { fragment.handleEvent(MarketingSettingsEvent.BackClicked) }
                    )
                }
            )
            // Refreshes once per assignment, so each new model loads its state right after its
            // content is bound.
            model.refresh()
        }
    }
}
