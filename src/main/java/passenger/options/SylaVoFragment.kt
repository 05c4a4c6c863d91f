/*
 * Shows and edits the passenger list for a new or existing ride, with a submit menu item, an add
 * button and a Compose payment panel. A view model is handed in through setViewModel, and
 * assigning it wires the click handlers and subscribes to the model's streams. For that reason it
 * has to be set after the view and toolbar exist. User actions go out as view model calls, while
 * the model's streams drive the list, menu state, dialogs and navigation. Passenger picks come
 * back from PassengerSelectionDialog as a fragment result, and the final list leaves through
 * another fragment result just before the screen goes back.
 */
package passenger.options

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.balance.PaymentMethod
import app.booking2.AdditionalPassengerPaymentContent
import app.compose.setScreenContent
import app.contract.ResettableValue
import app.destination.Destinations
import app.destination.TextDialog
import app.display.Passenger
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.insets.PaddingTarget
import app.passenger2.ConstraintChange
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.BindingFragment
import analytics.events.OptionPassengerAddFabTap
import analytics.events.RideAdditionalPsgOverviewAdd
import analytics.events.RideAdditionalRsgOverviewConfirm
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.fadeIn as fadeInView
import extensions.fadeOut as fadeOutView
import extensions.setVisibleOrGone
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import lifecycle.collectObservable
import logging.LogLevel
import logging.Logger
import navigation.Navigator
import passenger.dialog.PassengerSelectionDialog
import passenger.options.databinding.FragmentPassengerOptionsBinding
import tracking.logEvent
import java.util.Optional
import passenger.options.RideRequest as Information
import passenger.options.ScreenViewModel as SylaVoViewModel

@Suppress("Detekt.TooManyFunctions")
internal class SylaVoFragment : BindingFragment<FragmentPassengerOptionsBinding>() {

    /**
     * Read once, on first use, from the "info" argument. It decides which analytics event the add
     * button logs and which RideSelection the passenger picker receives.
     */
    private val information: Information by lazy { readInformation() }

    /**
     * Viewmodel used by the fragment. Once set, the view is bound and the view model's state is observed.
     */
    internal var viewModel: SylaVoViewModel? by ViewModelProperty()

    /**
     * Assignment goes through the delegate, so each call binds the click listeners again and
     * starts another full set of stream subscriptions, even when the same model is passed twice.
     */
    fun setViewModel(viewModel: SylaVoViewModel) {
        this.viewModel = viewModel
    }

    fun getViewModel(): SylaVoViewModel? = viewModel

    /**
     * Row selections from the adapter are handed straight to forwardPassengerSelection.
     */
    private val passengerAdapter = PassengerAdapter(this::forwardPassengerSelection)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPassengerOptionsBinding =
        FragmentPassengerOptionsBinding::inflate

    /**
     * afterChange runs on every assignment, after the new value is already stored. Assigning null
     * therefore leaves the field null and then throws IllegalArgumentException from
     * requireNotNull.
     */
    private inner class ViewModelProperty :
        ObservableProperty<SylaVoViewModel?>(
            initialValue = null,
        ) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: SylaVoViewModel?,
            newValue: SylaVoViewModel?,
        ) {
            val viewModel = requireNotNull(newValue) { "ViewModel must not be null" }
            // bindView reads binding and submitMenuItem, so both the view and the toolbar menu
            // inflated in createToolbar must already exist at this point.
            this@SylaVoFragment.bindView()
            this@SylaVoFragment.observeViewModel(viewModel)
        }
    }

    /**
     * Confirming resets the view model. Cancelling does nothing beyond closing the dialog.
     */
    private fun showConfirmDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(ColorIds.colorError)
            .setMessage(ColorIds.colorOnSurface)
            .setPositiveButton(AppResourceIds.buttonConfirm) { dialog: DialogInterface, index: Int ->
                onDialogConfirmed(dialog, index)
            }
            .setNegativeButton(AppResourceIds.buttonCancel) { dialog: DialogInterface, index: Int ->
                onDialogCancelled(dialog, index)
            }
            .show()
    }

    private fun onDialogConfirmed(dialog: DialogInterface, index: Int) {
        ViewModelAccess.get(this).reset()
    }

    private fun onDialogCancelled(dialog: DialogInterface, index: Int) {
        // no-op
    }

    /**
     * The listener is registered before the dialog is shown so the result has somewhere to go.
     * Registering again under the same key replaces the earlier listener, so only the latest
     * constraint is applied.
     */
    private fun showPassengerSelection(constraint: ConstraintChange) {
        setFragmentResultListener("passenger-selection-bundle") { requestKey, bundle ->
            handlePassengerSelectionResult(constraint, requestKey, bundle)
        }

        // NewRide maps to New, and ExistingRide carries its rideId along; for example, a ride with
        // id 42 becomes Existing(42).
        val selection: RideSelection =
            when (val request = information) {
                is Information.NewRide -> RideSelection.New
                is Information.ExistingRide -> RideSelection.Existing(request.rideId)
            }

        PassengerSelectionDialog.newInstance(
            arguments = constraint,
            type = selection,
        ).show(parentFragmentManager, "passenger-selection")
    }

    private fun handlePassengerSelectionResult(
        constraint: ConstraintChange,
        requestKey: String,
        bundle: Bundle,
    ) {
        // A Passenger is loaded as a new entry for Add, or replaces the entry at constraint.index
        // for Edit. Anything else, including a missing key that yields null, is only logged at
        // error level and otherwise ignored.
        when (val serializable = bundle.getSerializable("passenger-selection-passenger")) {
            is Passenger -> when (constraint) {
                is ConstraintChange.Add -> ViewModelAccess.get(this).load(serializable)
                is ConstraintChange.Edit -> {
                    ViewModelAccess.get(this).updateItem(constraint.index, serializable)
                }
            }
            else -> {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(
                        tag = "SylaVoFragment",
                        message = "Invalid type of serializable: ${serializable?.javaClass?.simpleName}",
                        null,
                    )
                }
            }
        }
    }

    private fun forwardPassengerSelection(passenger: DriverData) {
        val viewModel = ViewModelAccess.get(this)
        viewModel.select(passenger)
    }

    /**
     * Called from the view model delegate, not from onViewCreated.
     */
    private fun bindView() {
        binding.fab.setOnClickListener(this::onFabClicked)
        submitMenuItem.setOnMenuItemClickListener(this::onMenuItemClicked)
        binding.additionalPassengerPayment.setScreenContent {
            renderAdditionalPayment()
        }
    }

    /**
     * Logs RideAdditionalPsgOverviewAdd for an existing ride and OptionPassengerAddFabTap
     * otherwise, then asks the model to refresh. No passenger is added here directly.
     */
    private fun onFabClicked(view: View) {
        if (information is Information.ExistingRide) {
            logEvent(RideAdditionalPsgOverviewAdd)
        } else {
            logEvent(OptionPassengerAddFabTap)
        }
        val viewModel = ViewModelAccess.get(this)
        viewModel.refresh()
    }

    /**
     * Requests a retry and then returns whatever the base option handling returns for this item.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        logEvent(RideAdditionalRsgOverviewConfirm)
        val viewModel = ViewModelAccess.get(this)
        viewModel.retry()
        return super.onOptionsItemSelected(item)
    }

    @Composable
    private fun renderAdditionalPayment() {
        val viewModel = ViewModelAccess.get(this)
        // collectAsStateWithLifecycle recomposes on each new paymentStatus while the lifecycle is
        // at least started.
        val viewState by viewModel.paymentStatus.collectAsStateWithLifecycle()

        val transitionSpec: AnimatedContentTransitionScope<PaymentStatus>.() -> ContentTransform =
            {
                (fadeIn() togetherWith fadeOut())
            }

        // The content key is the state's hashCode. Two states with equal hash codes count as the
        // same content and swap without animation, while a different hash crossfades the new panel
        // in and the old one out.
        AnimatedContent(
            targetState = viewState,
            transitionSpec = transitionSpec,
            contentKey = { it.hashCode() },
        ) { state ->
            renderContentState(state)
        }
    }

    @Composable
    private fun renderContentState(state: PaymentStatus) {
        // Besides choosing the panel, this toggles the FAB view from inside composition. The FAB
        // is visible only for NoPayment, and fades out while the payment panel shows the price and
        // the count of additional passengers.
        when (state) {
            PaymentStatus.NoPayment -> {
                binding.fab.fadeInView()
                Spacer(modifier = Modifier.fillMaxWidth())
            }
            is PaymentStatus.PaymentRequired -> {
                binding.fab.fadeOutView()
                AdditionalPassengerPaymentContent(
                    price = state.price,
                    passengers = state.additionalPassengerCount,
                    onContinueClicked = { onPaymentInfoClicked(it) },
                )
            }
        }
    }

    /**
     * The payment method chosen in the panel is passed on to submit.
     */
    private fun onPaymentInfoClicked(it: PaymentMethod) {
        ViewModelAccess.get(this).submit(it)
    }

    /**
     * Each stream is routed to exactly one handler. The streams whose handlers take Unit act
     * purely as triggers.
     */
    private fun observeViewModel(viewModel: SylaVoViewModel) {
        collectObservable(viewModel.itemsFlow, this::onPassengersUpdated)
        collectObservable(viewModel.selectionFlow, this::onPassengerSelectionRequested)
        collectObservable(viewModel.messages, this::showErrorDialog)
        collectObservable(viewModel.route, this::showSnackbar)
        collectObservable(viewModel.appliedPassengers, this::onPassengersSaved)
        collectObservable(viewModel.cancelEvent, this::navigateBack)
        collectObservable(viewModel.subtitleState, this::updateMenuVisibility)
        collectObservable(viewModel.loadingStatus, this::setProgressVisible)
        collectObservable(viewModel.canSubmitState, this::updateMenuEnabled)
        collectObservable(viewModel.referralPromptEvent, this::onHelpRequested)
        collectObservable(viewModel.actionEvents, this::onShowConfirmRequested)
    }

    private fun onPassengersUpdated(list: List<PassengerItem>) {
        passengerAdapter.setItems(list)
    }

    private fun onPassengerSelectionRequested(constraint: ConstraintChange) {
        showPassengerSelection(constraint)
    }

    private fun onShowConfirmRequested(unit: Unit) {
        showConfirmDialog()
    }

    /**
     * The value is cast to TextRef, so any other type throws ClassCastException. The value is
     * reset only when the alert is dismissed.
     */
    private fun showErrorDialog(error: ResettableValue) {
        showAlert(
            error.value as TextRef,
            onDismissed = { error.reset() },
        )
    }

    /**
     * Shows the text as a TextDialog through the navigator.
     */
    private fun showSnackbar(dialogText: TextRef) {
        val navigator = Navigator.get(this)
        navigator.show(TextDialog(dialogText))
    }

    /**
     * The result is stored in the fragment manager before navigating back, so it is already there
     * when this screen leaves.
     */
    private fun onPassengersSaved(passengers: List<Passenger>) {
        saveSelectedPassengers(passengers)
        val navigator = Navigator.get(this)
        navigator.goBack()
    }

    private fun navigateBack(unit: Unit) {
        val navigator = Navigator.get(this)
        navigator.goBack()
    }

    /**
     * A present value shows the item and uses its text as the title. An empty value hides the item
     * and leaves the last title in place.
     */
    private fun updateMenuVisibility(optional: Optional<TextRef>) {
        submitMenuItem.isVisible = optional.isPresent
        optional.ifPresent(this::updateMenuTitle)
    }

    private fun updateMenuTitle(textRef: TextRef) {
        submitMenuItem.title = textRef.resolve(requireContext())
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.headerLayout.appProgressBar.setVisibleOrGone(visible)
    }

    private fun updateMenuEnabled(enabled: Boolean) {
        submitMenuItem.isEnabled = enabled
    }

    private fun onHelpRequested(unit: Unit) {
        Navigator.get(this).navigate(Destinations.Help)
    }

    /**
     * Looked up on every access from the toolbar menu. It depends on createToolbar having inflated
     * MenuIds.sylaVo first.
     */
    private val submitMenuItem: MenuItem
        get() = binding.headerLayout
            .toolbarContainer.toolbar.menu.findItem(DrawableIds.iconSearch)

    /**
     * requireArguments throws when there are no arguments. A missing or differently typed "info"
     * entry makes the cast fail.
     */
    private fun readInformation(): Information {
        val request = requireArguments().getSerializable("info")
        return request as Information
    }

    /**
     * The app bar gets top insets, while the list, payment panel and bottom space get bottom
     * insets. System UI flags are updated only after all the fits are registered. The adapter is
     * attached here, and the screen title is announced for accessibility.
     */
    private fun setupWindowInsets(view: View) {
        val activity = requireActivity()

        val window = activity.window
        val controller = EdgeToEdgeController(window)

        controller.fit(
            target = binding.headerLayout.appBarLayout,
            createInsetsMode = this::getNoInsetsFit,
        )

        controller.fit(
            target = binding.recyclerView,
            createInsetsMode = this::getFitRecycler,
        )

        controller.fit(
            target = binding.additionalPassengerPayment,
            createInsetsMode = this::getFitAppBar,
        )

        controller.fit(
            target = binding.bottomSpace,
            createInsetsMode = this::getFitSpace,
        )

        controller.updateSystemUiFlags()
        binding.recyclerView.adapter = passengerAdapter

        val description = getString(AppResourceIds.sylaVoTitle)
        view.announceForAccessibility(description)
    }

    /**
     * Each of these four mode callbacks ignores its PaddingTarget and returns a fixed mode.
     */
    private fun getNoInsetsFit(it: PaddingTarget): InsetsMode {
        return InsetsMode.Top
    }

    private fun getFitRecycler(it: PaddingTarget): InsetsMode {
        return InsetsMode.Bottom
    }

    private fun getFitAppBar(it: PaddingTarget): InsetsMode {
        return InsetsMode.Bottom
    }

    private fun getFitSpace(it: PaddingTarget): InsetsMode {
        return InsetsMode.Bottom
    }

    /**
     * The receiver reads the list under "passenger-options-passengers" from the
     * "passenger-options-bundle" result.
     */
    private fun saveSelectedPassengers(list: List<Passenger>) {
        setFragmentResult(
            "passenger-options-bundle",
            bundleOf("passenger-options-passengers" to list),
        )
    }

    /**
     * Only insets, the adapter and the announcement are set up here. Click handlers and
     * subscriptions wait until a view model is assigned.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setupWindowInsets(view)
    }

    /**
     * The menu inflated here is the one submitMenuItem searches for its item.
     */
    override fun createToolbar(): Toolbar {
        return binding.headerLayout.toolbarContainer.toolbar.apply {
            title = getString(AppResourceIds.sylaVoTitle)
            inflateMenu(MenuIds.sylaVo)
        }
    }
}
