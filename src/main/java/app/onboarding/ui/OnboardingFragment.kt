/*
 * Hosts OnboardingContent in a ComposeView and turns the view model's events into navigation.
 * Assigning viewModel renders the screen and starts collecting uiState. Each event either requests
 * the notification permission or goes to the dashboard, and the permission result then goes to the
 * dashboard as well. The view must exist before viewModel is assigned, because the observer calls
 * requireView.
 */
package app.onboarding.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.navigation.findNavController
import app.compose.setScreenContent
import kotlin.properties.Delegates
import lifecycle.collectFlow

@SuppressLint("InlinedApi")
internal class OnboardingFragment : Fragment() {

    // each assignment renders the content; a new view model is also listened to for its events
    internal var viewModel: OnboardingViewModel? by Delegates.observable(null) { _, oldValue, newValue ->
        requireNotNull(newValue) { "ViewModel must not be null" }
        (requireView() as ComposeView).setScreenContent {
            OnboardingContent {
                newValue.refresh()
            }
        }
        // The identity check stops a repeated assignment of the same instance from starting a
        // second collector.
        if (oldValue !== newValue) collectFlow(newValue.uiState) {
            when {
                // The permission counts as missing only on API 33 and above when
                // POST_NOTIFICATIONS is denied, so older versions go straight to navigation.
                isNotificationPermissionMissing() ->
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                else -> navigateToNextScreen()
            }
        }
    }

    // register a request, that navigates off this screen
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { navigateToNextScreen() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    /**
     * This is reached both directly and from the permission callback, and that callback ignores
     * whether the permission was granted.
     */
    private fun navigateToNextScreen() {
        findNavController().navigateToDashboardFromOnboarding()
    }

    private fun isNotificationPermissionMissing() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED


}
