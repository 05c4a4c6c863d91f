/*
 * Runs the main screen: a drawer layout whose content is set up by an ActivityNavigationDelegate,
 * with a Compose drawer driven by NavigationDrawerViewModel and opened or locked through an
 * injected LockController. onCreate must inject dependencies before anything else, because the
 * delegate and the drawer-lock property read the injected controller. It then inflates the
 * binding, applies insets and subscribes to the view models. Their outputs become dialogs,
 * snackbars, a notification banner or navigation, and the destinations list picks the Enabled or
 * Disabled variant of the terms-of-service and unauthorized handlers each time one is needed.
 * Lifecycle callbacks forward to the delegate and start background tasks.
 */
package com.dormeria.ui.screens.main

import tracking.logEvent
import tracking.logUserProperty
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import appearance.ThemeEvent
import app.outdated.AppVersionOutdatedViewModel
import app.outdated.AppVersionOutdatedViewModelFactory
import app.outdated.showAppVersionOutdated
import auth.AuthViewModel
import auth.UserUnauthorizedViewModelFactory
import app.ui.composables.AnnouncementBanner as NotificationBanner
import extensions.openUrl
import com.google.android.material.snackbar.Snackbar
import common.R as CommonR
import app.environment.Environment
import ui.binding.DrawerLayoutBinding
import app.navigation.ActivityNavigationDelegate
import app.marketing.settings.AppComponent
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import navigation.drawer.DrawerAction
import navigation.drawer.NavigationDrawerViewModel
import navigation.drawer.NavigationDrawerViewModelFactory
import drawer.R as DrawerR
import navigation.drawer.setDrawerContent
import drawerbinding.bindDrawerLayout
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.insets.enableEdgeToEdge as setContentViewEdgeToEdge
import app.di3.AppGraph
import app.security.ProviderUpdateState
import handlers.TermsOfServiceHandler
import handlers.UnauthorizedHandler
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import lifecycleflow.observe
import lifecycleflow.observeEvent
import app.lock.LockController
import app.main.MainViewModelBase
import app.main.MainViewModelFactory
import mainscreen.bannerIcon
import mainscreen.bannerIconTint
import mainscreen.detailsAction
import mainscreen.isDarkMode
import app.fcm.FcmProvider
import navigator.Navigator
import navigator.NavigatorProvider
import notifications2.Notification
import app.selvatec.support.ContactSelvaTecSupportViewModelFactory as ContactSelvaTecViewModelFactory
import app.selvatec.support.RouteViewModel
import route.handleSessionState
import screens.R
import snackbar.MainView
import app.ui.feedback.makeCustomSnackbar
import app.ui.feedback.makeSnackbar
import app.strategy.StrategyOverride as TermsNavigationState
import terms.TrackingCallbacks
import app.text.compose.resolve
import app.theme.AppTheme
import analytics.events.BannerClose
import analytics.events.BannerDetails
import analytics.events.MenuLogoutCancelCtaTap
import analytics.events.MenuLogoutLogoutCtaTap
import app.mapping.UiCallbacks

class MainActivity : AppCompatActivity(), MainView, NavigatorProvider, UiCallbacks, TrackingCallbacks {

    /**
     * Scoped to this activity through the factory object, so the same instance is returned across
     * configuration changes.
     */
    private val mainViewModel: MainViewModelBase by viewModels {
        MainViewModelFactory
    }

    /**
     * Built on first access in observeViewModels through ViewModelProvider, so it shares the
     * activity's ViewModelStore like the viewModels delegates.
     */
    private val presenter: AppVersionOutdatedViewModel by lazy {
        ViewModelProvider(this, AppVersionOutdatedViewModelFactory).get(AppVersionOutdatedViewModel::class.java)
    }

    private val drawerViewModel: NavigationDrawerViewModel by viewModels { NavigationDrawerViewModelFactory }
    private val onboardingViewModel: AuthViewModel by viewModels { UserUnauthorizedViewModelFactory() }
    private val navigationViewModel: RouteViewModel by lazy {
        ViewModelProvider(this, ContactSelvaTecViewModelFactory).get(RouteViewModel::class.java)
    }

    // Locks or unlocks the drawer whenever the value actually changes.
    override var drawerLayoutEnabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // drawerRepository is read only when the value changes, so setting false before
            // injection does nothing, but setting true before onCreate injects would throw because
            // the lateinit is still unset.
            val repository = drawerRepository
            if (newValue) {
                repository.unlock()
            } else {
                repository.lock()
            }
        }
    }

    /**
     * Read by isEnabled on every handler lookup; while empty, both handlers resolve to Disabled.
     */
    override var destinations: List<TermsNavigationState> = emptyList()

    /**
     * Always starts as Enabled; onPostResume installs the provider and a result for request code
     * 509 resets it.
     */
    private val loadingState: ProviderUpdateState = ProviderUpdateState.Enabled

    /**
     * Lazy so it is first built in onCreate after injection; building it at field init would read
     * the unset drawerRepository.
     */
    private val appController: ActivityNavigationDelegate by lazy {
        ActivityNavigationDelegate(this, drawerRepository)
    }

    /**
     * tokenSync is started on every onStart and the stop task is invoked on every onResume, so
     * both run again each time the screen returns.
     */
    private val startupTask = FcmProvider.instance.tokenSync
    private val resumeTask = AppGraph.instance.getStopTask()

    // The snackbar manager holds a banner queued behind the one going away only weakly; this keeps it until shown.
    private var notificationSnackbar: Snackbar? = null

    /**
     * Assigned in onCreate; getRootCoordinatorLayout, setupDrawer and setupNavigationView read it
     * and fail if called earlier.
     */
    lateinit var binding: DrawerLayoutBinding
    @Inject internal lateinit var drawerRepository: LockController
    @Inject internal lateinit var featureToggles: Environment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 509 matters here; resultCode and data are ignored, so any result for
        // that request resets the state.
        if (requestCode == 509) loadingState.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run first: the appController access on the next line reads drawerRepository.
        AppComponent.instance.inject(this)

        appController.onCreateActivity()

        binding = DrawerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, once the binding's root is the content view.
        appController.setupContent()
        setupNavigationView()

        // Logged on each onCreate, so a recreated activity reports the theme again.
        if (this.isDarkMode) logUserProperty(ThemeEvent.Dark) else logUserProperty(ThemeEvent.Light)

        observeViewModels()

        // Ties the drawer to the lifecycle and forwards the close callback to the drawer view
        // model as a close event.
        bindDrawerLayout(
            lifecycle,
            binding.drawerLayout,
            drawerRepository,
        ) { drawerViewModel.sendCloseEvent() }

        // Each opened event emitted by the lock controller is logged as it arrives.
        observe(drawerRepository.observeOpened()) { event -> logEvent(event) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        appController.onNewIntent(intent)
        // The delegate gets the new intent first; setIntent then makes later getIntent calls
        // return it rather than the launch intent.
        setIntent(intent)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs after fragments have resumed, once per resume, using the fixed Enabled state.
        loadingState.installProvider(this)
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onResume()
        resumeTask()
    }

    override fun onStart() {
        super.onStart()
        appController.onStart()
        startupTask.start()
    }

    override fun onStop() {
        // The delegate stops before the superclass, the reverse of onStart where it starts after
        // it.
        appController.onStop()
        super.onStop()
    }

    override fun getRootCoordinatorLayout(): View = binding.coordinatorLayout

    override fun getNavigator(): Navigator {
        return appController.navigator
    }

    private fun bindPresenter(presenter: AppVersionOutdatedViewModel) {
        // Each event carries a pair that is unpacked into update info and the next state for the
        // outdated screen.
        observeEvent(presenter.updateInfoFlow) { (update, nextState) ->
            showAppVersionOutdated(this, update, nextState)
        }
    }

    private fun observeViewModels() {
        observeLoginState(mainViewModel)
        bindPresenter(presenter)
        observeEvents(onboardingViewModel)
        setupDrawer(drawerViewModel)
        collectSessionState(navigationViewModel)
    }

    private fun observeLoginState(vm: MainViewModelBase) {
        observe(vm.showTermsOfService) { showTermsOfService() }
        observe(vm.showNotification) { notification -> showNotification(vm, notification) }
        // Every session emission shows a new date settings dialog; the emitted value itself is not
        // used.
        observe(vm.session) { showDateSettingsDialog() }
        observeEvent(vm.showOutdated) { showOutdatedDialog() }
    }

    private fun observeEvents(vm: AuthViewModel) {
        // The handler is chosen per emission, so a change to destinations takes effect on the next
        // event.
        observe(vm.userState) { unauthorizedHandler().onUnauthorized(getNavigator()) }
        observe(vm.sessionState) {
            unauthorizedHandler().onMessage { message ->
                makeSnackbar(message, duration = Snackbar.LENGTH_LONG, actionText = null).show()
            }
        }
    }

    private fun showTermsOfService() {
        termsOfServiceHandler().show(supportFragmentManager)
    }

    private fun showNotification(viewModel: MainViewModelBase, notification: Notification) {
        // May be null, in which case the banner gets no details callback.
        val detailsAction = notification.detailsAction(getNavigator(), this)
        val view = ComposeView(this)
        val snackbar = makeCustomSnackbar(view)
        // Holding the snackbar in a field keeps it from being lost while a previous banner is
        // still dismissing.
        notificationSnackbar = snackbar
        view.setContent {
            AppTheme {
                NotificationBanner(
                    notification.title.resolve(),
                    notification.message.resolve(),
                    {
                        // Closing logs, hides the snackbar, then tells the view model the
                        // notification is dismissed.
                        logEvent(BannerClose)
                        snackbar.dismiss()
                        viewModel.dismiss(notification)
                    },
                    if (detailsAction == null) {
                        null
                    } else {
                        {
                            logEvent(BannerDetails)
                            snackbar.dismiss()
                            viewModel.dismiss(notification)
                            // The details action runs last, after the banner is gone and the
                            // dismissal is reported.
                            detailsAction()
                        }
                    },
                    notification.bannerIcon(),
                    notification.bannerIconTint(),
                )
            }
        }
    }

    private fun showDateSettingsDialog() {
        AlertDialogBuilder(this)
            .setTitle(R.string.date_settings_title)
            .setMessage(R.string.date_settings_message)
            .setPositiveButton(R.string.settings) { _, _ -> openDateSettings() }
            .setNegativeButton(CommonR.string.cancel) { _, _ -> }
            .show()
    }

    private fun openDateSettings() {
        // Opens the system date and time settings screen.
        startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }

    private fun showOutdatedDialog() {
        AlertDialogBuilder(this)
            .setTitle(R.string.outdated_title)
            .setMessage(R.string.outdated_message)
            .setPositiveButton(CommonR.string.ok, null)
            .show()
    }

    private fun handleDrawerInteraction(
        drawerViewModel: NavigationDrawerViewModel,
        action: DrawerAction,
    ) {
        when (action) {
            // Logout only asks for confirmation here; nothing is sent until the dialog's positive
            // button.
            DrawerAction.LogOutClicked -> showLogoutDialog()
            DrawerAction.ProductSelected -> drawerViewModel.sendProductSelection()
            is DrawerAction.ImprintClicked -> openUrl(action.url)
            is DrawerAction.ItemClicked -> getNavigator().navigate(action.destination)
            DrawerAction.DrawerClosed -> drawerRepository.close(withTracking = false)
        }
        // Logged after the action is handled, and only when the action defines an event.
        action.analyticsEvent?.let { logEvent(it) }

        // Every action, whichever branch ran, ends with the drawer closed without tracking.
        drawerRepository.close(withTracking = false)
    }

    private fun showLogoutDialog() {
        AlertDialogBuilder(this)
            .setTitle(DrawerR.string.logout)
            .setMessage(R.string.logout_message)
            .setPositiveButton(DrawerR.string.logout) { _, _ ->
                logEvent(MenuLogoutLogoutCtaTap)
                // Only the positive button logs out; cancel just records its analytics event.
                drawerViewModel.logout()
            }
            .setNegativeButton(CommonR.string.cancel) { _, _ ->
                logEvent(MenuLogoutCancelCtaTap)
            }
            .show()
    }

    private fun setupDrawer(drawerViewModel: NavigationDrawerViewModel) {
        // The open state comes from the Rx lock state mapped to a Boolean and turned into a Flow;
        // collectAsState shows false until the first emission.
        binding.secondaryCompose.setDrawerContent(
            { drawerViewModel.uiState.collectAsState() },
            { drawerRepository.state.map { it is LockController.LockState.Open }.asFlow().collectAsState(false) },
            drawerViewModel.dismissEvents,
        ) { action -> handleDrawerInteraction(drawerViewModel, action) }
    }

    private fun setupNavigationView() {
        // Edge-to-edge is enabled first, then the drawer content is padded by the system bar
        // insets so it is not drawn under them.
        setContentViewEdgeToEdge()
        val edgeToEdgeController = EdgeToEdgeController(window)
        val target = binding.secondaryCompose

        edgeToEdgeController.fit(target) {
            InsetsMode.Padding.of(InsetsMode.SystemBars)
        }
        edgeToEdgeController.updateSystemUiFlags()
    }

    private fun collectSessionState(viewModel: RouteViewModel) {
        // flowWithLifecycle pauses collection below STARTED and restarts it on return;
        // collectLatest cancels a running handler when a newer state arrives.
        lifecycleScope.launch {
            viewModel.contactStateFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest { state -> handleSessionState(state) }
        }
    }

    private fun termsOfServiceHandler(): TermsOfServiceHandler {
        // Same pattern as unauthorizedHandler: Enabled only when the flag is in destinations,
        // otherwise Disabled.
        if (isEnabled(TermsNavigationState.TermsOfService)) {
            return TermsOfServiceHandler.Enabled
        }
        return TermsOfServiceHandler.Disabled
    }

    private fun unauthorizedHandler(): UnauthorizedHandler {
        if (isEnabled(TermsNavigationState.Unauthorized)) {
            return UnauthorizedHandler.Enabled
        }
        return UnauthorizedHandler.Disabled
    }

    private fun isEnabled(flag: TermsNavigationState): Boolean {
        // A plain membership test, so the order of destinations and any duplicates in it make no
        // difference.
        return destinations.contains(flag)
    }
}
