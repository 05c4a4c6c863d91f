/*
 * Shows the ride-cancel screen: view-model flows drive the views, taps go back to the view model,
 * and a finished cancellation navigates away. The view model is not created here; assigning the
 * viewModel property wires listeners and starts flow collection, so it must be assigned once the
 * view exists, as CancelRideScreen does. A dialog request from the view model opens an alert whose
 * confirm button calls clearState and whose other button leaves the screen. The latest
 * loadingState value, kept in isEldeZo, chooses which analytics events the screen and its two
 * buttons log.
 */
package app.ui.state

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import app.display.CancelArgs
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.sendAccessibilityFocusEventIfEnabled
import app.ui.BindingFragment
import analytics.events.DialogueRideCancelBackTap
import analytics.events.DialogueRideCancelCancelTap
import analytics.events.DialogueRideCancelFeeBackTap
import analytics.events.DialogueRideCancelFeeCancelTap
import analytics.events.RideCancelDialogScreen
import analytics.events.RideCancelFeeScreen
import databinding.FragmentRideCancelBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.setOptionalText
import extensions.setTextResource
import extensions.setVisibleOrGone
import kotlin.properties.Delegates
import lifecycle.collectFlow
import cancellation.RideItem
import routing.Navigator
import tracking.logEvent
import java.util.Optional

class CancelRideFragment : BindingFragment<FragmentRideCancelBinding>() {
    private val cancelArgs: CancelArgs by lazy {
        // The !! throws if the arguments lack "cancelArgs"; CancelRideScreen supplies them under
        // that key.
        requireArguments().getParcelable<CancelArgs>("cancelArgs")!!
    }
    /**
     * The callback runs on every assignment: null throws, and each non-null assignment registers
     * listeners and collectors again, so assign once and only after the view is created, since
     * requireView and binding are used.
     */
    internal var viewModel: CancelRideViewModel? by Delegates.observable<CancelRideViewModel?>(null) { _, _, viewModel ->
        requireNotNull(viewModel) { "ViewModel must not be null" }
        setUpListeners(viewModel)
        observeViewModel(viewModel)
        requireView().sendAccessibilityFocusEventIfEnabled()
    }
    /**
     * Built on first use, when the fragment has a context, and shared by renderReasons and the
     * autocomplete field.
     */
    private val reasonsAdapter by lazy {
        ArrayAdapter<Any?>(requireContext(), android.R.layout.simple_dropdown_item_1line)
    }
    private var reasonDialog: AlertDialog? = null
    /**
     * Stays null until loadingState first emits; until then the button handlers log no analytics.
     */
    private var isEldeZo: Boolean? = null

    // ── lifecycle ─────────────────────────────────────────────────────────────

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRideCancelBinding =
        FragmentRideCancelBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = EdgeToEdgeController(requireActivity().window)
        // Only the top system inset is applied, as padding on the root view.
        controller.fit(view) { InsetsMode.Padding.of(InsetsMode.Top) }
        controller.install()
    }

    override fun onDestroyView() {
        // Closes any open dialog before the view is torn down so it does not stay on screen
        // without its fragment view.
        dismissDialog()
        super.onDestroyView()
    }

    // ── view-model wiring ─────────────────────────────────────────────────────

    private fun observeViewModel(viewModel: CancelRideViewModel)  = with(viewModel) {
        // Flow names do not match what they render: messageFlow sets the cancel button's label,
        // titleFlow enables it, countFlow supplies the reasons, processingState requests the
        // dialog, statusFlow shows an error and actionFlow finishes the cancellation.
        collectFlow(errorState, ::renderInfoMessage)
        collectFlow(successState, ::renderProgress)
        collectFlow(messageFlow, ::renderCancelButton)
        collectFlow(titleFlow, ::renderCancelEnabled)
        collectFlow(countFlow, ::renderReasons)
        collectFlow(processingState, ::showDialogRequest)
        collectFlow(statusFlow, ::showError)
        collectFlow(actionFlow, ::onCancelCompleted)
        collectFlow(loadingState, ::updateEldeZo)
    }

    // ── rendering ─────────────────────────────────────────────────────────────

    private fun renderInfoMessage(message: Optional<TextRef>) {
        binding.infoMessageView.setOptionalText(message)
    }

    private fun renderProgress(isVisible: Boolean) {
        binding.progressBar.setVisibleOrGone(isVisible)
    }

    private fun renderCancelButton(label: TextRef) {
        binding.cancelButton.setTextResource(label)
    }

    private fun renderCancelEnabled(enabled: Boolean) {
        binding.cancelButton.isEnabled = enabled
    }

    private fun renderReasons(reasons: List<RideItem>) {
        // An empty list only hides the reason field; the adapter keeps its previous items and the
        // image keeps its size.
        if (reasons.isNotEmpty()) {
            reasonsAdapter.clear()
            reasonsAdapter.addAll(reasons)
            binding.infoImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // With reasons shown, the image takes 0.2 of the constrained height, leaving room
                // for the reason field.
                matchConstraintPercentHeight = 0.2f
            }
        }

        binding.cancellationReason.setVisibleOrGone(reasons.isNotEmpty())
    }

    private fun showDialogRequest(message: Optional<TextRef>) {
        showDialogIfPresent(message)
    }

    private fun showError(error: TextRef) {
        showMessage(error)
    }

    private fun onCancelCompleted(unit: Unit) {
        cancelRide()
    }

    private fun updateEldeZo(isEldeZo: Boolean) {
        this.isEldeZo = isEldeZo
        // Runs on every emission, so a repeated value logs the screen event again.
        if (isEldeZo) {
            logEvent(RideCancelFeeScreen)
        } else {
            logEvent(RideCancelDialogScreen)
        }
    }

    // ── listeners ─────────────────────────────────────────────────────────────

    private fun setUpListeners(viewModel: CancelRideViewModel) = with(binding) {
        cancelButton.setOnClickListener { onCancelClicked(viewModel) }
        primaryButton.setOnClickListener { onKeepRideClicked() }
        autoCompleteField.setAdapter(reasonsAdapter)
        autoCompleteField.setOnItemClickListener { parent, view, position, id ->
            onReasonSelected(viewModel, parent, view, position, id)
        }
        (requireView() as ViewGroup).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun onCancelClicked(viewModel: CancelRideViewModel) {
        // Analytics are skipped while isEldeZo is null, but onStart is still called.
        isEldeZo?.let {
            if (it) {
                logEvent(DialogueRideCancelFeeCancelTap)
            } else {
                logEvent(DialogueRideCancelCancelTap)
            }
        }
        viewModel.onStart()
    }

    private fun onKeepRideClicked() {
        isEldeZo?.let {
            if (it) {
                logEvent(DialogueRideCancelFeeBackTap)
            } else {
                logEvent(DialogueRideCancelBackTap)
            }
        }

        navigateBack()
    }
    private fun onReasonSelected(
        viewModel: CancelRideViewModel,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // The position indexes the reasons list as added to reasonsAdapter by renderReasons, so
        // both must stay in the same order.
        viewModel.onSelect(position)
    }

    // ── navigation ────────────────────────────────────────────────────────────

    private fun cancelRide() {
        // RIDE opens the ride screen. RIDE_SERIES posts "EldeZoCancelled" for the previous
        // screen and then pops back.
        when (cancelArgs.type) {
            CancelArgs.CancelType.RIDE -> Navigator.of(this).navigateToRide()
            CancelArgs.CancelType.RIDE_SERIES -> {
                setFragmentResult("EldeZoCancelled", Bundle())
                navigateBack()
            }
        }
    }

    private fun navigateBack() {
        Navigator.of(this).navigateUp()
    }

    // ── dialog ────────────────────────────────────────────────────────────────

    private fun showDialogIfPresent(message: Optional<TextRef>) {
        // Any earlier dialog is closed first so at most one is shown; an empty Optional just
        // closes it.
        dismissDialog()
        message.ifPresent { buildDialog(it) }
    }

    private fun buildDialog(message: TextRef) {
        val context = requireContext()
        // The reference is kept so dismissDialog can close it later; tapping a button closes the
        // dialog but leaves reasonDialog set until the next dismissDialog call.
        reasonDialog = AlertDialogBuilder(context)
            .setMessage(message.resolve(context))
            .setPositiveButton(AppResourceIds.positiveButtonLabel) { _, _ -> onDialogConfirmed() }
            .setNegativeButton(AppResourceIds.negativeButtonLabel) { _, _ -> onDialogDismissed() }
            .show()
    }

    private fun dismissDialog() {
        reasonDialog?.let {
            it.dismiss()
            reasonDialog = null
        }
    }

    private fun onDialogConfirmed() {
        // The !! throws if viewModel was never assigned; the dialog only appears from its flows,
        // so it is set by then.
        viewModel!!.clearState()
    }

    private fun onDialogDismissed() {
        navigateBack()
    }
}
