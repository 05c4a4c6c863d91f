/*
 * Connects a host activity's lifecycle to a shared view model that holds the back stack, the
 * splash-screen condition and the connection-dialog flag. The activity calls onCreateActivity,
 * which installs the splash screen, forwards the launch intent and starts observing dialog
 * visibility. It then calls setupNavigation or setupContent to render the back stack through
 * NavDisplay. Lifecycle callbacks and new intents are forwarded to the view model. The view
 * model's dialogVisibility stream drives a single connection dialog, and acknowledging that dialog
 * installs the splash screen again.
 */
package app.navigation

import android.animation.Animator
import android.content.Intent
import android.view.ViewAnimationUtils
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import app.connection.showConnectionDialog
import app.lock.LockController
import app.navigation.entry.NavigationEntryProvider
import app.navigator.Navigator
import app.ui.DrawerBehaviorOverride
import app.strategy.StrategyOverrides
import lifecycle.collectObservable
import ui.navigation.NavigationViewModelFactory
import kotlin.math.hypot

/**
 * Navigation delegate that owns and manages the navigation state,
 * including the splash screen, dialog handling, and back handling.
 */
internal class ActivityNavigationDelegate(
    private val activity: ComponentActivity,
    private val drawerRepository: LockController,
) {
    /**
     * This is created on first access through the activity's ViewModelProvider, so it is scoped to
     * the activity's ViewModelStore and survives configuration changes.
     */
    private val viewModel: PhoneNumberViewModel by lazy {
        ViewModelProvider(activity, NavigationViewModelFactory(activity))
            .get(PhoneNumberViewModel::class.java)
    }

    /**
     * The same view model is exposed as a Navigator, so callers and the back handler change the
     * very back stack that the UI renders.
     */
    val navigator: Navigator
        get() = viewModel

    /**
     * Holds the connection dialog currently on screen, or null; it keeps showDialog from stacking
     * a second dialog when visibility is reported as true again.
     */
    private var dialog: AlertDialog? = null

    fun onCreateActivity() {
        setupSplashScreen()
        // The launch intent is handled before dialog observation starts, and a null intent is
        // skipped.
        activity.intent?.let { viewModel.handleIntent(it) }
        setupDialogVisibilityObserver()
    }

    fun onNewIntent(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    fun onResume() {
        viewModel.onResume()
    }

    /**
     * Because onStart delegates here, the view model's onResume runs on both callbacks, which
     * means twice during a normal start.
     */
    fun onStart() = onResume()

    fun onStop() {
        viewModel.onStop()
    }

    private fun setupDialogVisibilityObserver() {
        activity.collectObservable(viewModel.dialogVisibility, ::handleDialogVisibilityChanged)
    }

    /**
     * Repeated true or false values are harmless, because showDialog returns early while a dialog
     * exists and hideDialog does nothing when none is shown.
     */
    private fun handleDialogVisibilityChanged(visible: Boolean) {
        if (visible) {
            showDialog()
        } else {
            hideDialog()
        }
    }

    /**
     * Initializes and displays the app's main UI content in the root ComposeView.
     * Sets up navigation-related state, including back stack and event handling,
     * and renders the appropriate navigation host using Compose.
     */
    fun setupNavigation() {
        activity.findViewById<ComposeView>(R.id.rootNavigation).setContent {
            // Collecting the back stack as state makes NavDisplay recompose whenever the view
            // model publishes a new back stack.
            val backStack by viewModel.backStack.collectAsState()

            // Back first asks LockController to close the drawer, and the navigator goes back only
            // when close() returns false. Pushes slide the new screen in from the right, and pops
            // mirror that. The entry provider casts the activity to DrawerBehaviorOverride and
            // StrategyOverrides, so the activity must implement both or a ClassCastException is
            // thrown.
            NavDisplay(
                backStack = backStack,
                onBack = { if (!drawerRepository.close()) navigator.goBack() },
                entryDecorators = listOf(
                    rememberSaveableStateHolderNavEntryDecorator(),
                    rememberViewModelStoreNavEntryDecorator(),
                ),
                transitionSpec = {
                    slideInHorizontally(initialOffsetX = { it }) togetherWith
                        slideOutHorizontally(targetOffsetX = { -it })
                },
                popTransitionSpec = {
                    slideInHorizontally(initialOffsetX = { -it }) togetherWith
                        slideOutHorizontally(targetOffsetX = { it })
                },
                entryProvider = { destination ->
                    NavigationEntryProvider.createNavigationEntry(
                        destination,
                        activity as DrawerBehaviorOverride,
                        activity as StrategyOverrides,
                    )
                },
            )
        }
    }

    fun setupContent() = setupNavigation()

    private fun setupSplashScreen() {
        val splashScreen = activity.installSplashScreen()
        // The system splash stays up while this condition returns true, so it tracks the view
        // model's current state rather than a value fixed at install time.
        splashScreen.setKeepOnScreenCondition { viewModel.shouldKeepSplashScreen() }
        splashScreen.setOnExitAnimationListener(::animateSplashExit)
    }

    private fun animateSplashExit(splashScreenView: SplashScreenViewProvider) {
        // The circular reveal shrinks from the view's centre to zero. The start radius is half the
        // diagonal: a 1080×2400 view gives hypot(540, 1200) ≈ 1316 px, just enough to cover the
        // corners.
        ViewAnimationUtils.createCircularReveal(
            splashScreenView.view,
            splashScreenView.view.width / 2,
            splashScreenView.view.height / 2,
            hypot(
                (splashScreenView.view.width / 2).toDouble(),
                (splashScreenView.view.height / 2).toDouble(),
            ).toFloat(),

            0f,
        ).apply {
            duration = 500L
            interpolator = FastOutSlowInInterpolator()
            // The splash view is removed only once the animation ends; the listener's other
            // callbacks do nothing.
            addListener(SplashExitListener(splashScreenView))
        }.start()
    }

    private fun showDialog() {
        if (dialog != null) return

        dialog = activity.showConnectionDialog() {
            // On acknowledgement the view model is told first, and then the splash screen is
            // installed again, so its keep condition and exit animation apply once more.
            viewModel.acknowledgeDialog()
            setupSplashScreen()
        }
    }

    private fun hideDialog() {
        dialog?.dismiss()
        // Clearing the reference lets a later true value show a fresh dialog.
        dialog = null
    }

    private class SplashExitListener(
        private val splashScreenView: SplashScreenViewProvider,
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            splashScreenView.remove()
        }
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
