/*
 * Hosts the card-entry screen: it inflates a card widget, forwards the save tap and activity
 * results to AddCreditCardViewModel, and reacts to the view model's streams by showing dialogs,
 * toggling loading and save state, and navigating. Observation is wired when the view model is
 * assigned. The card widget is inflated from a stub, either on view restore or when the view
 * model's flow emits a reset.
 */
package app.addcard

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import analytics.events.MenuCreditCardAddSaveCtaTap
import app.R
import app.contract.ResettableValue
import app.ui.binding2.CardWidgetBinding
import app.databinding.FragmentAddCreditCardBinding
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import lifecycle.collectObservable
import lifecycle.collectSingle
import app.navigation.findNavigator
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.BindingFragment
import app.ui.isTouchExplorationActive
import extensions.disableFocus
import extensions.isNotTrue
import extensions.setVisibleOrGone
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import tracking.logEvent

class AddCreditCardFragment : BindingFragment<FragmentAddCreditCardBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddCreditCardBinding =
        FragmentAddCreditCardBinding::inflate

    /**
     * Null until the stub is inflated; every use goes through a safe call, so events that arrive
     * earlier leave the widget untouched.
     */
    private var binding2: CardWidgetBinding? = null

    // Observation starts as soon as a view model is assigned
    @get:JvmName("getViewModel")
    internal var viewModel: AddCreditCardViewModel? by Delegates.observable<AddCreditCardViewModel?>(null) { _, _, newValue ->
        requireNotNull(newValue) { "ViewModel must not be null" }
        observeViewModel(newValue)
    }

    /**
     * Each read sets the title and inflates the save menu on the app bar's toolbar before
     * returning it.
     */
    override val injectedToolbar: Toolbar
        get() = binding.appBar.toolbarLayout.toolbar.also { toolbar ->
            toolbar.setTitle(getString(AppResourceIds.addCardTitle))
            toolbar.inflateMenu(R.menu.add_credit_card)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar is fitted to the status-bar inset and the root view to the navigation-bar
        // inset.
        EdgeToEdgeController(requireActivity().window).apply {
            fit(binding.appBar.appBarLayout) { InsetsMode.StatusBar }
            fit(view) { InsetsMode.NavigationBar }
        }.updateSystemUiFlags()
        // On a fresh start the widget is inflated later by onCardReset; on restore it is inflated
        // here.
        if (savedInstanceState != null) inflateCardWidget()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        requireViewModel().handleActivityResult(requestCode, data)
    }

    private fun inflateCardWidget() {
        // The stub is inflated and the resulting view is bound as CardWidgetBinding.
        binding2 = binding.cardWidgetStub.inflate().let(CardWidgetBinding::bind)
        // Focus is disabled on the card fields unless touch exploration is active, so
        // accessibility users can still reach them.
        if (activity?.isTouchExplorationActive().isNotTrue()) {
            binding2?.cardMultilineWidget?.disableFocus()
        }
        // The menu listener is attached only after the widget exists, so earlier save taps are not
        // handled here.
        binding.appBar.toolbarLayout.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            logEvent(MenuCreditCardAddSaveCtaTap)
            // cardParams can be null, and in that case setSettings is not called.
            binding2?.cardMultilineWidget
                ?.cardParams
                ?.let(requireViewModel()::setSettings)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each stream is mapped to one UI reaction; the widget's enabled state follows the Boolean
     * emitted by observeErrors.
     */
    private fun observeViewModel(viewModel: AddCreditCardViewModel) {
        collectObservable(viewModel.observeNavigation(), ::launchConfirmation)
        collectObservable(viewModel.observeState(), ::showErrorDialog)
        collectObservable(viewModel.observeLoading()) { navigateBack() }
        collectObservable(viewModel.observeEvents(), ::setLoading)
        collectObservable(viewModel.observeResults(), ::setSaveEnabled)
        collectSingle(viewModel.observeFlow(), ::onCardReset)
        collectObservable(viewModel.observeErrors()) {
            binding2
                ?.cardMultilineWidget
                ?.setEnabled(it)
        }
    }

    private fun launchConfirmation(
        consumableConfirmation: ResettableValue,
    ) {
        // Runs in lifecycleScope, so a pending confirmation is cancelled when the fragment's
        // lifecycle ends.
        lifecycleScope.launch {
            // The value is reset before it is invoked so it is handled once. It is then cast
            // unchecked to a suspend callback that takes this fragment.
            consumableConfirmation.reset()
            (consumableConfirmation.value as suspend (AddCreditCardFragment) -> Unit)(this@AddCreditCardFragment)
        }
    }

    private fun showErrorDialog(text: TextRef) {
        // Nothing is shown if the fragment has no context.
        context?.let {
            com.google.android.material.dialog.MaterialAlertDialogBuilder(it)
                .setMessage(text.resolve(it))
                .setNegativeButton(AppResourceIds.ok, ::dismissDialog)
                .show()
        }
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    private fun navigateBack() {
        findNavigator().navigateBack()
    }

    private fun setLoading(isLoading: Boolean) {
        binding.appBar.appProgressBar.setVisibleOrGone(isLoading)
    }

    private fun getSaveMenuItem(): MenuItem = binding.appBar.toolbarLayout.toolbar
        .menu
        .findItem(R.id.save)

    private fun setSaveEnabled(isEnabled: Boolean) {
        getSaveMenuItem().setEnabled(isEnabled)
    }

    private fun onCardReset(reset: ResettableValue) {
        // The reset is consumed before inflating, so the same emission does not inflate the widget
        // again.
        reset.reset()
        inflateCardWidget()
    }
}
