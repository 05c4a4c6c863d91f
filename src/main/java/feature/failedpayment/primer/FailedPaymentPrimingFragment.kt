/*
 * Shows the outstanding amount after a failed payment and offers a resolve action that pops back
 * to the purchases destination. The host screen assigns viewModel, and that assignment wires the
 * resolve button and collects the view model's single amount text into amountText. Separately,
 * onViewCreated fits the view to the top and bottom system insets.
 */
package feature.failedpayment.primer

import tracking.logEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BindingFragment
import databinding.FragmentFailedPaymentPrimingBinding
import app.destination.Destination
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode.Bottom
import app.insets.InsetsMode.Top
import kotlin.properties.Delegates
import navigation.of
import lifecycle.collectSingle
import analytics.events.DialoguePaymentFailResolveCtaTap

internal class FailedPaymentPrimingFragment : BindingFragment<FragmentFailedPaymentPrimingBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFailedPaymentPrimingBinding =
        FragmentFailedPaymentPrimingBinding::inflate

    /**
     * This runs after every assignment. Assigning null throws IllegalArgumentException. Each
     * non-null assignment attaches the click listener again and collects the presenter again.
     */
    internal var viewModel: FailedPaymentPrimingViewModel? by Delegates.observable(null) { _, _, newValue ->
        requireNotNull(newValue) { "ViewModel must not be null" }
        setupListeners()
        bindViewModel(newValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeController(requireActivity().window).apply {
            fit(view) { Top.withBottom(Bottom) }
        }.updateSystemUiFlags()
    }

    private fun bindViewModel(viewModel: FailedPaymentPrimingViewModel) {
        collectSingle(viewModel.presenter) {
            binding.amountText.text = it.resolve(requireContext())
        }
    }

    private fun setupListeners() {
        binding.resolveButton.setOnClickListener {
            logEvent(DialoguePaymentFailResolveCtaTap)
            of(this).popBackStack(Destination.Purchases)
        }
    }
}
