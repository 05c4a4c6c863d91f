/*
 * Renders a referral prompt: a description followed by the bold invites-left count, a code line, a
 * share button and a close button. Nothing is wired until the viewModel property is assigned. Its
 * delegate then starts collecting the view model's flows and sets the close listener. Because that
 * path reads binding, the assignment must come after the view exists. Any emission on
 * referralDataFlow pops the back stack, as the close button does, while each referralInfoFlow
 * value redraws the texts and rebinds the share action.
 */
package app.referral

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import referrals.R
import app.text.TextRef
import app.ui.binding.FragmentReferralsPromptBinding
import referral2.ReferralData
import extensions.fadeIn
import extensions.shareText
import extensions.setVisibleOrGone
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.navigation.findNavigator
import tracking.logEvent
import analytics.events.MenuReferralsCodeValShareCtaTap
import analytics.events.ReferralsCodeValCloseCtaTap
import app.ui.BindingFragment
import lifecycle.collectFlow

class ReferralsPromptFragment : BindingFragment<FragmentReferralsPromptBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReferralsPromptBinding =
        FragmentReferralsPromptBinding::inflate

    /**
     * Assigning null throws in the delegate, and each non-null assignment runs onViewModelChanged.
     */
    internal var viewModel: ReferralsPromptViewModel? by ViewModelProperty()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Pads the root view for both top and bottom system insets, then refreshes the window's
        // system UI flags.
        val controller = EdgeToEdgeController(requireActivity().window)
        controller.fit(view) {
            InsetsMode.Top.withBottom(InsetsMode.Bottom)
        }
        controller.updateSystemUiFlags()
    }

    private fun onViewModelChanged(viewModel: ReferralsPromptViewModel) {
        observeViewModel(viewModel)

        binding.primaryButton.setOnClickListener {
            logEvent(ReferralsCodeValCloseCtaTap)
            navigateBack()
        }
    }

    private fun observeViewModel(viewModel: ReferralsPromptViewModel) {
        // The emitted value is ignored, so any emission closes the screen.
        collectFlow(viewModel.referralDataFlow) { navigateBack() }

        // Both buttons stay disabled while promptShownFlow emits false.
        collectFlow(viewModel.promptShownFlow, ::setButtonsEnabled)

        collectFlow(
            viewModel.promptHiddenFlow,
            binding.progressBar::setVisibleOrGone
        )

        collectFlow(viewModel.referralInfoFlow, ::showReferralData)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding.primaryButton.isEnabled = enabled
        binding.retryButton.isEnabled = enabled
    }

    private fun navigateBack() {
        findNavigator().popBackStack()
    }

    /**
     * invitesLeft is passed twice: once to pick the plural form and once as the format argument,
     * so 1 and 3 can give different wordings.
     */
    private fun showReferralData(referralData: ReferralData): Unit = with(referralData) {
        val invitesLeftText = requireContext().resources.getQuantityString(
            R.plurals.invites_left,
            invitesLeft,
            invitesLeft
        )
        // Description, then the invites-left count in bold on its own line
        val message = SpannableStringBuilder().apply {
            append(description)
            append('\n')
            val boldStyle = StyleSpan(Typeface.BOLD)
            // This is taken after the description and newline. For a 14-character description the
            // bold span starts at 15 and covers only the count text.
            val spanStart = length
            append(invitesLeftText)
            setSpan(
                boldStyle,
                spanStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Stores an immutable copy of the built text.
        binding.descriptionTextView.text = SpannedString(message)
        binding.codeTextView.text = title

        // The listener is set again on each emission, so sharing uses the latest redirectUrl.
        binding.retryButton.setOnClickListener {
            shareClicked(redirectUrl)
        }

        binding.descriptionTextView.fadeIn()
        binding.codeTextView.fadeIn()
    }

    private fun shareClicked(share: TextRef) {
        logEvent(MenuReferralsCodeValShareCtaTap)
        shareText(share)
    }

    private inner class ViewModelProperty :
        ObservableProperty<ReferralsPromptViewModel?>(null) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: ReferralsPromptViewModel?,
            newValue: ReferralsPromptViewModel?
        ) {
            val viewModel = requireNotNull(newValue) { "ViewModel must not be null" }
            onViewModelChanged(viewModel)
        }
    }
}
