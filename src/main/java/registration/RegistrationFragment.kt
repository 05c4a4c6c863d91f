/*
 * Hosts the registration UI in a fragment. The fragment returns an empty ComposeView, and the
 * viewModel observer later fills it with RegistrationContent, built from that model's state,
 * loading and error values. User input from the content returns as PaymentMethods actions, which
 * handleAction routes to view model setters. Flows from the view model are collected to drive
 * NavigationHost, open URLs, or call advance and goBack. The view must exist before viewModel is
 * assigned, because the observer calls requireView.
 */
package registration

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.compose.setScaffoldScreenContent
import app.registration.composables.RegistrationContent
import androidx.compose.foundation.layout.navigationBarsPadding
import extensions.openUrl
import lifecycle.collectFlow
import navigation.NavigationHost
import app.payment6.PaymentMethodHandler
import kotlin.properties.Delegates

/**
 * The view starts as an empty ComposeView and shows nothing until viewModel is assigned. Each
 * assignment replaces the content, and assigning a different view model starts its event collectors.
 */
class RegistrationFragment : Fragment() {

    // Setting the view model binds the compose content and starts observing its events.
    @get:JvmName("getViewModel")
    internal var viewModel: RegistrationViewModel? by Delegates.observable(null) { _, oldViewModel, newViewModel ->
        requireNotNull(newViewModel) { "ViewModel must not be null" }
        (requireView() as ComposeView).setScaffoldScreenContent(
            Modifier.navigationBarsPadding(),
            content = { viewState, snackbarHostState ->
                RegistrationContent(
                    state = viewState.value,
                    snackbarHostState = snackbarHostState,
                    messages = newViewModel.getLoading(),
                    errors = newViewModel.getErrors(),
                    onChangeEvent = { handleAction(it) }
                )
            },
            state = { newViewModel.getState().collectAsState() }
        )
        // Reassigning the same view model keeps the collectors that are already running.
        if (oldViewModel !== newViewModel) {
            observeEvents(newViewModel)
        }
    }

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * fragment is created. The granted flag goes straight to setDiscountsEnabled, so declining the
     * dialog stores false.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isAccepted ->
            requireViewModel().setDiscountsEnabled(isAccepted)
        }

    /**
     * The viewModel observer casts this view to ComposeView, so the returned type must stay a
     * ComposeView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
    }

    /**
     * Each collectFlow call ties one view model flow to a side effect. Four of the six handlers
     * ignore the emitted value and treat each emission as a signal only.
     */
    private fun observeEvents(viewModel: RegistrationViewModel) {
        collectFlow(viewModel.getEvents()) { NavigationHost.get(this).openNextScreen() }
        collectFlow(viewModel.getCloseEvents()) { NavigationHost.get(this).close() }
        // These two collectors act on the view model rather than the UI: an emission on
        // getMessages calls advance, and an emission on getProgress calls goBack.
        collectFlow(viewModel.getMessages()) { viewModel.advance() }
        collectFlow(viewModel.getProgress()) { viewModel.goBack() }
        // activity is null when the fragment is detached, and in that case the URL is not opened.
        collectFlow(viewModel.getUrls()) { url -> activity?.openUrl(url) }
        // The emitted destination is passed unchanged to navigateTo.
        collectFlow(viewModel.getNavigation()) { destination -> NavigationHost.get(this).navigateTo(destination) }
    }

    /**
     * Routes by group first (Details, ClickEvent, Action) and then by case. Object cases are
     * matched by equality, and cases that carry data are matched with is and forward their value
     * or fields.
     */
    private fun handleAction(action: PaymentMethods) {
        when (action) {
            is PaymentMethods.Details -> when (action) {
                PaymentMethods.Details.Continue -> requireViewModel().stop()
                is PaymentMethods.FieldPresentation.TextTransform.Masked -> requireViewModel().setTitleText(action.value)
                is PaymentMethods.FieldPresentation.Link -> requireViewModel().setSubtitleText(action.value)
                is PaymentMethods.FieldPresentation.TextTransform.Styled -> requireViewModel().setStationName(action.value)
                is PaymentMethods.FieldPresentation.TextTransform.Plain -> requireViewModel().setArtworkUrl(action.value)
                is PaymentMethods.FieldPresentation.ToggleState.Hidden -> requireViewModel().setShuffle(action.value)
                is PaymentMethods.FieldPresentation.ToggleState.Selected -> requireViewModel().setRepeat(action.value)
                is PaymentMethods.FieldPresentation.ToggleState.Enabled -> requireViewModel().setMuted(action.value)
                is PaymentMethods.FieldPresentation.ToggleState.Disabled -> requireViewModel().setVisible(action.value)
            }

            is PaymentMethods.ClickEvent -> when (action) {
                // The three add-method clicks differ only in the PaymentMethodType they pass:
                // Paypal, Sepa or CreditCard.
                PaymentMethods.ClickEvent.AddPayPal -> requireViewModel().setPaymentMethod(PaymentMethodHandler.PaymentMethodType.Paypal)
                PaymentMethods.ClickEvent.AddSepaDebit -> requireViewModel().setPaymentMethod(PaymentMethodHandler.PaymentMethodType.Sepa)
                PaymentMethods.ClickEvent.AddCard -> requireViewModel().setPaymentMethod(PaymentMethodHandler.PaymentMethodType.CreditCard)
                PaymentMethods.ClickEvent.Next -> requireViewModel().showWallet()
                PaymentMethods.ClickEvent.ClearSelection -> requireViewModel().showCash()
                PaymentMethods.ClickEvent.Back -> requireViewModel().showCard()
                is PaymentMethods.ClickEvent.SelectItem -> requireViewModel().select(action.value)
            }

            is PaymentMethods.Action -> when (action) {
                PaymentMethods.Action.Back -> requireViewModel().skipNext()
                PaymentMethods.Action.Next -> requireViewModel().shuffleQueue()
                is PaymentMethods.Action.InfoClicked -> requireViewModel().setItemId(action.value)
                is PaymentMethods.Action.PermissionToggled -> when (action.kind) {
                    // Analytics takes the toggle value directly, because no runtime permission is
                    // involved.
                    PaymentMethods.PermissionType.ANALYTICS -> requireViewModel().setEnabled(action.enabled)
                    // When a permission request is needed, the dialog's answer decides the value
                    // and action.enabled is ignored. The request is launched only when the toggle
                    // asks to enable.
                    PaymentMethods.PermissionType.DISCOUNTS ->
                        if (action.enabled && shouldRequestNotificationPermission(requireContext())) {
                            // The view model is not updated here. It changes only when the dialog
                            // result reaches permissionLauncher's callback.
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            // Reached when discounts are switched off, or switched on when no
                            // request is needed. For example, enabled=true on API 31 stores true
                            // without showing a dialog.
                            requireViewModel().setDiscountsEnabled(action.enabled)
                        }
                }
            }
        }
    }

    /**
     * Returns true only on API 33 (TIRAMISU) or higher while the permission is not granted. Below
     * 33, notifications need no runtime grant, so it returns false.
     */
    private fun shouldRequestNotificationPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !hasNotificationPermission(context)
    }

    /**
     * Called only from API 33 up, because the && in shouldRequestNotificationPermission
     * short-circuits on older versions.
     */
    private fun hasNotificationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }
}
