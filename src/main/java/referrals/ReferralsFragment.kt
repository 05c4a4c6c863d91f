/*
 * Shows a referral screen that comes to life when a view model is assigned: the fragment then
 * collects the view model's flows to fill the invite summary, share buttons and redeem-code card,
 * and sends taps and typed text back to it. The observable property is the trigger, so card
 * offset, collection and listener setup happen together at assignment. Flows drive the progress
 * bar, enabled flags, the field error and snackbars. User actions call retry, showMessage or
 * dismiss on the view model. One retry snackbar reference is kept so repeated error emissions do
 * not stack bars, and it is released in onDestroyView.
 */
package referrals

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import kotlin.properties.Delegates
import analytics.events.DialogReferrals
import analytics.events.MenuReferralsCodeValRedeemCtaTap
import analytics.events.MenuReferralsMaxReachedCtaTap
import analytics.events.ReferralsShareAsCtaTap
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.BindingFragment
import app.ui.binding.FragmentReferralsBinding
import app.ui.feedback.makeSnackbarWithDefaults
import extensions.addTextListener
import extensions.fadeIn
import extensions.hideKeyboard
import extensions.setTextResource
import extensions.setVisibleOrGone
import extensions.shareText
import lifecycle.collectFlow
import referral2.ReferralData
import referral2.ShareAppData
import tracking.logEvent

class ReferralsFragment : BindingFragment<FragmentReferralsBinding>() {

   /**
    * Refers to the binding's inflate function, which takes an inflater, an optional parent and an
    * attach-to-parent flag.
    */
   override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReferralsBinding = FragmentReferralsBinding::inflate

    // Assigning the view model prepares the redeem card, starts observing and wires up the listeners
    internal var viewModel: ReferralsViewModel? by Delegates.observable<ReferralsViewModel?>(null) { _, _, newValue ->
        val vm = requireNotNull(newValue) { "ViewModel must not be null" }
        // Runs before the collectors start, so the card is already pushed down before the footer
        // flow first reports visibility.
        offsetRedeemCard()
        observeViewModel(vm)
        setUpListeners()
    }

    private var retrySnackbar: Snackbar? = null


    /**
     * Each collector links one view model flow to one view change, with this fragment passed as
     * the owner.
     */
    private fun observeViewModel(vm: ReferralsViewModel) = with(binding) {
        collectFlow(this@ReferralsFragment, vm.observeLoading()) {
            toolbarLayout.appProgressBar.setVisibleOrGone(it)
        }

        collectFlow(this@ReferralsFragment, vm.observeSelection()) {
            showReferralData(it)
        }

        collectFlow(this@ReferralsFragment, vm.observeHints()) {
            showAppData(it)
        }

        collectFlow(this@ReferralsFragment, vm.observeFooter()) {
            setRedeemCardVisible(it)
        }

        collectFlow(this@ReferralsFragment, vm.observeItems()) {
            redeemEditText.isEnabled = it
        }

        collectFlow(this@ReferralsFragment, vm.observeBadge()) {
            redeemButton.isEnabled = it
        }

        // The emitted value is ignored; any emission shows the generic error snackbar.
        collectFlow(this@ReferralsFragment, vm.observeErrors()) {
            showRedeemFailure()
        }

        collectFlow(this@ReferralsFragment, vm.observeStatus()) {
            setRedeemErrorState(it)
        }

        // As with errors, only the fact of an emission matters, and it shows a long snackbar with
        // no action.
        collectFlow(this@ReferralsFragment, vm.observeHeader()) {
            showRedeemMessage()
        }

        // True asks for the persistent retry bar; false removes it.
        collectFlow(this@ReferralsFragment, vm.observeTotals()) {
            renderRetrySnackbar(it)
        }
    }

    private fun setRedeemCardVisible(visible: Boolean) {
        when (visible) {
            true -> binding.redeemCard.animateIn()
            false -> binding.redeemCard.animateOut()
        }
    }

    private fun showRedeemFailure() {
        showSnackbar(TextRef.ofResource(AppResourceIds.genericError))
    }

    private fun setRedeemErrorState(error: Boolean) {
        // True puts the invalid-code text under the field; false clears it by setting the error to
        // null.
        binding.emailLayout.error = when (error) {
            true -> getString(R.string.referrals_invalid_code)
            false -> null
        }
    }

    private fun showRedeemMessage() {
        showSnackbar(TextRef.ofResource(R.string.referrals_redeem_message), actionText = null, duration = Snackbar.LENGTH_LONG)
    }

    private fun setUpListeners() = with(binding) {
        redeemButton.setOnClickListener(::onRedeemButtonClick)
        redeemEditText.addTextListener(::onRedeemCodeChanged)
        redeemEditText.setOnEditorActionListener(::onRedeemEditorAction)
    }

    private fun onRedeemButtonClick(view: View) {
        logEvent(
            event = MenuReferralsCodeValRedeemCtaTap
        )

        requireViewModel().retry()
    }

    private fun onRedeemCodeChanged(text: CharSequence) {
        requireViewModel().showMessage(text.toString())
    }

    /**
     * Returns true for every action id, so any editor action is consumed and triggers retry, not
     * only a Done key.
     */
    private fun onRedeemEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        requireViewModel().retry()
        return true
    }

    private fun renderRetrySnackbar(show: Boolean) {
        // A missing snackbar counts as not shown.
        val isSnackbarDisplayed = retrySnackbar?.isShown ?: false
        // Skipping when a bar is already shown keeps repeated true emissions from stacking bars. A
        // bar that was closed some other way is replaced.
        if (show && !isSnackbarDisplayed) {
            // The bar is indefinite and not dismissible, so it stays until a false emission or
            // view destruction. If the factory returns null, show is skipped and the reference
            // becomes null.
            retrySnackbar = makeSnackbarWithDefaults(
                message = TextRef.ofResource(R.string.referrals_load_error),
                actionText = TextRef.ofResource(AppResourceIds.retry),
                length = Snackbar.LENGTH_INDEFINITE,
                action = ::retryLoad,
                dismissible = false
            )?.also(Snackbar::show)

        } else if (!show) {
            retrySnackbar?.dismiss()
        }
    }

    private fun retryLoad() {
        // The snackbar's retry action forwards to the view model's dismiss method.
        requireViewModel().dismiss()
    }

    private fun offsetRedeemCard() = with(binding) {
        // Pushes the card down by its own height. Before layout the height is 0, so no offset
        // applies at that point.
        redeemCard.translationY = redeemCard.height.toFloat()
    }

    private fun showAppData(data: ShareAppData) = with(binding) {
        // Destructures by component order: the first is the description text resource, the second
        // the message to share.
        val (description_, message_) = data

        descriptionTextView.setTextResource(description_)
        // The listener is replaced on each emission, so the most recent message is the one shared.
        appShareButton.setOnClickListener { onShareButtonClick(message_, it)}

        descriptionTextView.fadeIn()
        appShareButton.fadeIn()
    }

    private fun onShareButtonClick(message: TextRef, view: View) {
        logEvent(
            event = MenuReferralsMaxReachedCtaTap
        )

        shareText(message)
    }

    private fun showReferralData(data: ReferralData) = with(binding) {
        val (title, invites, code_, message_) = data
        // The first invites picks the plural form and the second fills the format argument; in
        // English, 1 selects the one form and 3 the other form.
        val invitesText = resources.getQuantityString(R.plurals.referrals_invites_left, invites, invites)
        val reason = SpannableStringBuilder().apply {
            append(title)
            append('\n')

            val reasonStyle = StyleSpan(Typeface.BOLD)

            // start is measured after the newline; for example, title "Hi" gives start 3, so only
            // the invites text becomes bold.
            val start = length
            append(invitesText)
            val end = length

            // INCLUSIVE_EXCLUSIVE means text later inserted at start would be bold, but text
            // appended at end would not.
            setSpan(reasonStyle, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Copies the builder into immutable spanned text before it is shown.
        val content = SpannedString(reason)
        descriptionTextView.text = content
        footerText.text = code_
        // Rebound on each emission, so sharing uses the latest referral message.
        fabAction.setOnClickListener { onShareCodeClick(message_, it) }

        descriptionTextView.fadeIn()
        referralCodeGroup.fadeIn()
    }

    private fun onShareCodeClick(message: TextRef, view: View) {
        logEvent(
            event = ReferralsShareAsCtaTap
        )

        shareText(message)
    }

    override fun onDestroyView() = with(binding) {
        root.hideKeyboard()
        // Dropping the reference means the next view starts with no bar recorded, so a later true
        // emission builds a new one.
        retrySnackbar?.dismiss()
        retrySnackbar = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends top insets to the app bar and bottom insets to the redeem card, then refreshes the
        // system UI flags once both are registered.
        requireActivity().run {
            EdgeToEdgeController(window).apply {
                fit(binding.toolbarLayout.appBarLayout) { InsetsMode.Top }
                fit(binding.redeemCard) { InsetsMode.Bottom }
                updateSystemUiFlags()
            }
        }

        // Logged each time the view is created.
        logEvent(DialogReferrals)
    }

    override fun createToolbar(): Toolbar {
        val toolbar = binding.toolbarLayout.toolbarInclude.toolbar

        toolbar.setTitle(R.string.referrals_title)
        return toolbar
    }
}

/** The view model as the screen sets it and requireViewModel reads it. */
fun ReferralsFragment.setViewModel(viewModel: ReferralsViewModel) {
    // Goes through the observable delegate, so this one assignment triggers card offset, flow
    // collection and listener setup.
    this.viewModel = viewModel
}

fun ReferralsFragment.getViewModel(): ReferralsViewModel? = viewModel
