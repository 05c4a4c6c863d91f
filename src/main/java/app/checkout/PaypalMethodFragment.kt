package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import app.checkout.databinding.FragmentAddPaypalPaymentMethodBinding
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.ui.BindingFragment
import extensions.setTextResource
import extensions.setVisibleOrGone
import lifecycle.collectCompletable
import lifecycle.collectObservable
import navigation.navController
import kotlin.properties.Delegates

/**
 * Fragment that adds PayPal as a payment method.
 */
class PaypalMethodFragment : BindingFragment<FragmentAddPaypalPaymentMethodBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddPaypalPaymentMethodBinding =
        FragmentAddPaypalPaymentMethodBinding::inflate

    /**
     * Once the View Model is set, its state gets bound to the views and the PayPal flow
     * gets started with the hosting activity.
     */
    internal var viewModel: AddPaypalViewModel? by Delegates.observable<AddPaypalViewModel?>(null) { _, _, newViewModel ->
        requireNotNull(newViewModel) { "ViewModel must not be null" }
        // Runs on every assignment after the field is updated, so assigning null stores it and
        // then throws. Reassigning registers the collectors and click listeners again.
        bindViewModel(newViewModel)
        setupClickListeners()
        // requireActivity() throws unless the fragment is attached, so assign the view model only
        // while attached.
        newViewModel.attachFragmentManager(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the window insets to the root view.
        val edgeToEdgeController = EdgeToEdgeController(requireActivity().window)
        // Both top and bottom insets are applied to the root view. The fit is declared before
        // install().
        edgeToEdgeController.fit(view) { InsetsMode.Top with InsetsMode.Bottom }
        edgeToEdgeController.install()
    }

    override fun onResume() {
        super.onResume()
        // Back from PayPal's page (the browser switch): the flow goes on with its result.
        viewModel?.attachFragmentManager(requireActivity())
    }

    private fun bindViewModel(viewModel: AddPaypalViewModel) {
        // The loading bar follows subtitleState, the retry button follows errorState and the
        // cancel button position follows titleState.
        collectObservable(viewModel.subtitleState, boundView.loadingBar::setVisibleOrGone)
        collectObservable(viewModel.errorState, boundView.retryButton::setVisibleOrGone)
        collectObservable(viewModel.titleState, ::setCancelButtonPosition)
        // When actionEvent completes, the screen navigates back.
        collectCompletable(viewModel.actionEvent, navController::navigateBack)
        collectObservable(viewModel.loadingNextValue, boundView.mainTextView::setTextResource)
    }

    private fun setupClickListeners() {
        boundView.retryButton.setOnClickListener(::onRetryClicked)
        boundView.backButton.setOnClickListener(::onBackClicked)
    }

    /**
     * Retries adding the PayPal payment method.
     */
    private fun onRetryClicked(view: View) {
        // Click listeners are set only after a view model is assigned, so the !! holds unless null
        // was assigned later.
        viewModel!!.attachFragmentManager(requireActivity())
    }

    /**
     * Navigates back to the previous screen.
     */
    private fun onBackClicked(view: View) {
        navController.navigateBack()
    }

    /**
     * Sets the position of the cancel button, either horizontally centered ([Position.Center])
     * or right before the retry button ([Position.BeforeRetry]).
     */
    private fun setCancelButtonPosition(position: Position) {
        val constraintLayout = boundView.constraintLayout
        // A new ConstraintSet is built on every call, so each position change starts again from
        // the layout's current constraints.
        val constraintSet = ConstraintSet()

        constraintSet.clone(constraintLayout)

        when (position) {
            /* Center the cancel button horizontally in the parent. */
            Position.Center -> {
                constraintSet.connect(R.id.backButton, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(R.id.backButton, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            /* Attach the end of the cancel button to the start of the retry button. */
            Position.BeforeRetry -> {
                constraintSet.clear(R.id.backButton, ConstraintSet.START)
                constraintSet.connect(R.id.backButton, ConstraintSet.END, R.id.retryButton, ConstraintSet.START)
            }
        }

        TransitionManager.beginDelayedTransition(constraintLayout)
        constraintSet.applyTo(constraintLayout)
    }
}
