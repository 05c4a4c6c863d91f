/*
 * Shows the user's privacy settings from a view model and sends switch toggles and taps back to
 * it. Assigning viewModel runs the delegate, which subscribes the screen to each view model stream
 * and then attaches the view listeners. Each stream handler shows or hides a section, or binds a
 * switch's checked and progress state. Each toggle logs an analytics event chosen by the new value
 * and then calls the matching update method on the view model. Dialogs are built from DialogData,
 * and a button press logs and hands the button's event back to the view model.
 */
package user.privacy

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dialog.DialogData
import app.dialog.SwitchState
import com.dormeria.feature.user.privacy.widgets.SettingsSwitchView
import app.text.TextRef
import extensions.openUrl
import extensions.setVisibleOrGone
import extensions.setVisibleOrInvisible
import app.resources.AppResourceIds
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import navigation.navigator
import app.destination.Privacy
import tracking.logEvent
import optional.unwrap
import analytics.events.AccountAnalyticsToggleOff
import analytics.events.AccountPermAnalyticsToggleOn
import analytics.events.AccountPermBackCtaTap
import analytics.events.AccountPermNewsToggleOff
import analytics.events.AccountPermNewsToggleOn
import analytics.events.MenuAccountPermPrivacyCtaTap
import analytics.events.MenuAccountPermReceiptsToggleOff
import analytics.events.MenuAccountPermReceiptsToggleOn
import analytics.events.MenuPermMarketingCtaTap
import analytics.events.PrivacySettingsScreen
import analytics.events.FenleTroCtaTap
import app.ui.BindingFragment
import app.ui.setAccessibleLabel
import app.ui.setAllScreenReaderFocusable
import ym.FragmentUserPrivacyBinding
import lifecycle.collectObservable
import lifecycle.collectSingle
import java.util.Optional

/**
 * Fragment for managing user privacy settings.
 *
 * This screen allows users to control their privacy preferences including
 * receipt delivery, marketing communications, ride updates, and analytics tracking.
 */
internal class PrivacyFragment : BindingFragment<FragmentUserPrivacyBinding>() {

    /**
     * Every assignment runs ViewModelDelegate.afterChange, so reassigning subscribes and attaches
     * listeners again, and assigning null throws IllegalArgumentException. setUpListeners reads
     * binding right away, so assignment needs the view binding to exist.
     */
    internal var viewModel: UserPrivacyViewModel? by ViewModelDelegate()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserPrivacyBinding =
        FragmentUserPrivacyBinding::inflate

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view.
     *
     * Used to:
     * - Set up edge-to-edge display with appropriate insets handling
     * - Log the screen view event for analytics
     *
     * @param view The View returned by [onCreateView]
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edgeToEdge = EdgeToEdgeController(requireActivity().window)
        // The app bar takes the top inset and the bottom spacer takes the bottom inset, so content
        // clears the system bars when drawn edge to edge.
        edgeToEdge.apply(binding.appBar.appBarLayout) { InsetsMode.Top }
        edgeToEdge.apply(binding.bottomSpacer) { InsetsMode.Bottom }
        // Runs after both views are registered, so the system UI flags reflect the modes applied
        // above.
        edgeToEdge.updateSystemUiFlags()

        logEvent(PrivacySettingsScreen)
    }

    /**
     * Configures and returns the toolbar for this fragment.
     *
     * @return The configured [Toolbar] instance.
     */
    override fun createToolbar(): Toolbar = binding.appBar.toolbarInclude.toolbar.apply {
        title = getString(R.string.privacy_title)
    }

    /**
     * Called when the view is bound to the fragment. Used to configure accessibility properties.
     */
    override fun onViewBound() {
        with(binding) {
            // Makes the four sections focusable as groups, so a screen reader reads each section
            // as one unit instead of visiting each child.
            setAllScreenReaderFocusable(
                privacyPolicy.privacyPolicySection,
                receipts.receiptsSection,
                tracking.trackingSection,
                fenleTroSection,
            )
            privacyPolicy.privacyPolicyNote.setAccessibleLabel(AppResourceIds.privacyPolicyLinkLabel)
        }
    }

    /**
     * Observes the [UserPrivacyViewModel] state and updates the UI accordingly.
     *
     * @param viewModel The ViewModel providing privacy settings state
     */
    private fun observeState(viewModel: UserPrivacyViewModel) = with(viewModel) {
        // The policy URL is read once with collectSingle, while the other streams keep updating
        // the screen through collectObservable.
        collectSingle(privacyPolicy(), ::updatePrivacyPolicy)
        collectObservable(receiptsState(), ::updateReceiptSwitch)
        collectObservable(newsletterState(), ::updateNewsletterSwitch)
        collectObservable(receiptsVisible(), ::setReceiptsVisible)
        collectObservable(marketingVisible(), ::setMarketingVisible)
        collectObservable(fenleTroVisible(), ::setFenleTroVisible)
        collectObservable(trackingState(), ::updateTrackingSwitch)
        // A back request from the view model takes the same path as a user back tap, including the
        // AccountPermBackCtaTap event.
        collectObservable(backNavigation(), ::onBackRequested)
        collectObservable(dialogData(), ::showDialog)
        collectObservable(errors(), ::showError)
    }

    /**
     * Sets up user interaction listeners for UI elements.
     * Configures switch change listeners and click listeners for various UI sections.
     *
     * @param viewModel The [UserPrivacyViewModel] instance to handle the interactions
     */
    private fun setUpListeners(viewModel: UserPrivacyViewModel) = with(binding) {
        // Each switch listener receives the new checked value as it and forwards it with the view
        // model captured at assignment time.
        receipts.receiptSwitch.setOnCheckedChangeListener { onReceiptSwitchChanged(viewModel, it) }
        receipts.newsletterSwitch.setOnCheckedChangeListener { onNewsletterSwitchChanged(viewModel, it) }
        marketingSettings.setOnClickListener(::onMarketingSettingsClicked)
        fenleTroSection.setOnClickListener(::onFenleTroClicked)
        tracking.trackingSwitch.setOnCheckedChangeListener { onTrackingSwitchChanged(viewModel, it) }
    }

    private fun updatePrivacyPolicy(privacyPolicy: Optional<String>) {
        // An empty Optional unwraps to null. The note then becomes invisible, keeping its layout
        // space, and no text or click listener is bound.
        privacyPolicy.unwrap().let { url ->
            binding.privacyPolicy.privacyPolicyNote.setVisibleOrInvisible(url != null)
            url?.bindPrivacyPolicyNote()
        }
    }

    private fun updateReceiptSwitch(state: Optional<SwitchState>) {
        state.unwrap().let { switchState ->
            binding.receipts.receiptSwitch.setVisibleOrGone(switchState != null)
            switchState?.bindSwitch(binding.receipts.receiptSwitch)
        }
    }

    private fun updateNewsletterSwitch(state: Optional<SwitchState>) {
        state.unwrap().let { switchState ->
            binding.receipts.newsletterSwitch.setVisibleOrGone(switchState != null)
            switchState?.bindSwitch(binding.receipts.newsletterSwitch)
        }
    }

    private fun setReceiptsVisible(receiptsVisible: Boolean) {
        // Hides or shows the whole receipts block, independently of the visibility of its
        // individual switches.
        binding.receipts.root.setVisibleOrGone(receiptsVisible)
    }

    private fun setMarketingVisible(marketingVisible: Boolean) {
        // The marketing section and its settings entry always share one visibility value.
        binding.marketingSection.root.setVisibleOrGone(marketingVisible)
        binding.marketingSettings.setVisibleOrGone(marketingVisible)
    }

    private fun setFenleTroVisible(fenleTroVisible: Boolean) {
        binding.fenleTroSection.setVisibleOrGone(fenleTroVisible)
    }

    private fun updateTrackingSwitch(state: Optional<SwitchState>) {
        state.unwrap().let { switchState ->
            binding.tracking.root.setVisibleOrGone(switchState != null)
            switchState?.bindSwitch(binding.tracking.trackingSwitch)
        }
    }

    /**
     * The Unit parameter is there only so the method matches the collector's handler signature.
     */
    private fun onBackRequested(unit: Unit) = navigateBack()

    /**
     * Title, message and button labels are TextRef values resolved against the current context.
     * requireContext throws if the fragment is detached when a dialog arrives.
     */
    private fun showDialog(dialogData: DialogData) {
        val context = requireContext()
        MaterialAlertDialogBuilder(context)
            .setTitle(dialogData.title.resolve(context))
            .setMessage(dialogData.message.resolve(context))
            .setPositiveButton(
                dialogData.positiveButton.title.resolve(context),
                dialogData.positiveButton.createDialogButtonListener(),
            )
            .setNegativeButton(
                dialogData.negativeButton.title.resolve(context),
                dialogData.negativeButton.createDialogButtonListener(),
            )
            .show()
    }

    private fun showError(text: TextRef) = showTextError(text)

    private fun onReceiptSwitchChanged(viewModel: UserPrivacyViewModel, isChecked: Boolean) {
        // The analytics event is picked from the new value. For example, checking the switch logs
        // MenuAccountPermReceiptsToggleOn before updateReceipts(true).
        if (isChecked) logEvent(MenuAccountPermReceiptsToggleOn) else logEvent(MenuAccountPermReceiptsToggleOff)
        viewModel.updateReceipts(isChecked)
    }

    private fun onNewsletterSwitchChanged(viewModel: UserPrivacyViewModel, isChecked: Boolean) {
        if (isChecked) logEvent(AccountPermNewsToggleOn) else logEvent(AccountPermNewsToggleOff)
        viewModel.updateNewsletter(isChecked)
    }

    private fun onMarketingSettingsClicked(view: View) {
        logEvent(MenuPermMarketingCtaTap)
        // Logs the tap before navigating, so the event is recorded even if navigation leaves this
        // screen.
        navigator().navigateTo(Privacy.MarketingSettings)
    }

    private fun onFenleTroClicked(view: View) {
        logEvent(FenleTroCtaTap)
        navigator().navigateTo(Privacy.FenleTro)
    }

    private fun onTrackingSwitchChanged(viewModel: UserPrivacyViewModel, isChecked: Boolean) {
        // The off branch logs the event through its INSTANCE field, while the on branch uses the
        // object directly.
        if (isChecked) logEvent(AccountPermAnalyticsToggleOn) else logEvent(AccountAnalyticsToggleOff.INSTANCE)
        viewModel.updateTracking(isChecked)
    }

    private fun DialogData.Button.createDialogButtonListener(): DialogInterface.OnClickListener? {
        // A listener is created only when event is non-null. For example, a button with event null
        // gets a null listener and nothing is logged when it is pressed.
        return event?.let {
            DialogInterface.OnClickListener { dialog, which -> onDialogButtonClicked(dialog, which) }
        }
    }

    /**
     * The dialog and which arguments are unused. The press always logs the button's analyticsEvent
     * first and then passes its event to the view model.
     */
    private fun DialogData.Button.onDialogButtonClicked(dialog: DialogInterface, which: Int) {
        logEvent(analyticsEvent)
        // Throws if viewModel has not been assigned by the time the button is pressed.
        viewModel!!.handleDialogEvent(event)
    }

    private fun navigateBack() {
        logEvent(AccountPermBackCtaTap)
        navigator().navigateBack()
    }

    /**
     * Starts observing the view model and wires up the listeners whenever a view model is assigned.
     */
    private inner class ViewModelDelegate(
        initialValue: UserPrivacyViewModel? = null,
    ) : ObservableProperty<UserPrivacyViewModel?>(initialValue) {
        /**
         * oldValue is ignored, and subscriptions made for a previous view model are not cancelled
         * here.
         */
        override fun afterChange(property: KProperty<*>, oldValue: UserPrivacyViewModel?, newValue: UserPrivacyViewModel?) {
            val viewModel = requireNotNull(newValue) { "ViewModel must not be null" }
            this@PrivacyFragment.observeState(viewModel)
            this@PrivacyFragment.setUpListeners(viewModel)
        }
    }

    /**
     * The receiver is the policy URL. The note reads as the intro, a space, the link text in the
     * link color, and a period. For example, "Read our" and "privacy policy" give "Read our
     * privacy policy.".
     */
    private fun String.bindPrivacyPolicyNote() {
        val introString = resources.getString(R.string.privacy_policy_intro)
        val linkString = resources.getString(R.string.privacy_policy_link)
        val noteText = SpannableStringBuilder()
            .append("$introString ")
            .append(
                linkString,
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), st.R.color.privacy_policy_link)),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            .append(".")
        binding.privacyPolicy.privacyPolicyNote.apply {
            text = noteText
            // The span only sets a color and is not clickable. Opening the URL relies on the click
            // listener below, which covers the whole note.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener { this@bindPrivacyPolicyNote.onPrivacyPolicyClicked(it) }
        }
    }

    private fun String.onPrivacyPolicyClicked(view: View) {
        // Logs the tap, then opens the receiver URL through the tapped view's context.
        logEvent(MenuAccountPermPrivacyCtaTap)
        view.context.openUrl(this)
    }

    /**
     * Copies both fields of the state onto the view: the checked value and whether the progress
     * indicator is visible.
     */
    private fun SwitchState.bindSwitch(view: SettingsSwitchView) {
        view.setChecked(isChecked)
        view.setProgressVisible(progressBarVisible)
    }
}
