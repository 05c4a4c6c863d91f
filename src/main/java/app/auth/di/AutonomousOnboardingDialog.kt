/*
 * Shows a cancelable Compose onboarding screen as a dialog and ties its closing to a session view
 * model. Callers build it with newInstance, which sets the seen flag and an optional skip event,
 * then call showDialog. The seen flag reaches the view model factory when the view model is first
 * used. Every close calls resetState on that view model, whether the user finishes, skips or
 * cancels.
 */
package app.auth.di

import analytics.events.Trackable
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.compose.createComposeView
import app.text.TextRef
import app.ui.composables.OnboardingScreen
import extensions.FragmentArgumentDelegate
import extensions.NullableFragmentArgumentDelegate
import tracking.logEvent

class AutonomousOnboardingDialog : DialogFragment() {

    internal var setAsSeen by FragmentArgumentDelegate<Boolean>()

    internal var skipAnalyticsEvent by NullableFragmentArgumentDelegate<Trackable>()

    /**
     * The factory lambda runs lazily on first access, so setAsSeen must already be assigned by
     * then, as newInstance ensures.
     */
    private val viewModel by viewModels<SessionViewModel> { ViewModelFactory(setAsSeen) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A back press or outside tap then cancels the dialog, and that path still reaches
        // onDismiss and resets the view model.
        isCancelable = true
    }

    /**
     * Displays the dialog using the provided FragmentManager.
     *
     * @param manager The FragmentManager to manage the fragment lifecycle.
     */
    fun showDialog(manager: FragmentManager) {
        super.show(manager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            // Finish only dismisses. Skip logs skipAnalyticsEvent first when one was given, so
            // with a null event skipping goes untracked.
            OnboardingScreen(
                onFinish = { dismiss() },
                onSkip = {
                    skipAnalyticsEvent?.let { logEvent(it) }
                    dismiss()
                },
                labelDelete = TextRef.ofResource(LabelIds.labelDelete),
                labelShare = TextRef.ofResource(LabelIds.labelShare),
                labelEdit = TextRef.ofResource(LabelIds.labelEdit),
                labelSave = TextRef.ofResource(LabelIds.labelSave),
                themeColor = ThemeIds.themeColor,
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The reset runs before the superclass completes the dismissal, and it runs the same way
        // for every close path.
        viewModel.resetState()
        super.onDismiss(dialog)
    }

    companion object {

        private const val TAG = "AutonomousOnboardingDialog"

        /**
         * With the defaults, the dialog gets setAsSeen false and no skip event.
         */
        fun newInstance(
            setAsSeen: Boolean = false,
            skipAnalyticsEvent: Trackable? = null,
        ): AutonomousOnboardingDialog {
            return AutonomousOnboardingDialog().apply {
                this.setAsSeen = setAsSeen
                this.skipAnalyticsEvent = skipAnalyticsEvent
            }
        }
    }
}
