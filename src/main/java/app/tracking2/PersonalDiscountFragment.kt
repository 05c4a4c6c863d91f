/*
 * Hosts the personal discount screen in a bare ComposeView whose content is set only when a view
 * model is assigned. That assignment also starts collecting the view model's trackingState and
 * routeState flows. UI actions go through handleAction to the view model. A trackingState emission
 * posts an empty fragment result and navigates back. A routeState emission opens a date picker
 * whose choice returns through setLastUpdated. The view must already exist when the view model is
 * assigned, because the observer calls requireView.
 */
package app.tracking2

import analytics.events.MenuPassesBackCtaTap
import analytics.events.PassesScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.setScaffoldScreenContent
import app.ui.showUnboundedDatePicker
import app.ui.composables.TopAppBar
import java.time.Instant
import kotlin.properties.Delegates
import lifecycle.collectFlow
import navigation.navigator
import tracking.logEvent

class PersonalDiscountFragment : Fragment() {

  // Assigning a view model sets the Compose content and starts collecting its action flows.
  @get:JvmName("getViewModel")
  internal var viewModel: StateViewModel? by Delegates.observable<StateViewModel?>(null) { property, _, newValue ->
    requireNotNull(newValue) { "ViewModel must not be null" }
    (requireView() as ComposeView).setScaffoldScreenContent(
      content = { state, snackbarHostState ->
        PersonalDiscountContent(
          snackbarHostState = snackbarHostState,
          errors = newValue.eventFlow,
          state = state.value,
          onClick = { handleAction(it) },
        )
      },
      state = { newValue.uiState.collectAsStateWithLifecycle() },
      topBar = { state ->
        val isLoading =
          when (val uiState = state.value) {
            // The top bar shows a loading indicator both during the initial load and while a
            // purchase is in progress.
            PersonalDiscountDetailsState.Loading -> true
            is PersonalDiscountDetailsState.Ready -> uiState.isPurchasingPersonalDiscount
          }
        TopAppBar(
          title = stringResource(ViewVisibilityKt.screenTitle),
          loading = isLoading,
          onClickNavigation = {
            logEvent(MenuPassesBackCtaTap)
            navigator(this@PersonalDiscountFragment).navigateBack()
          },
        )
      },
    )
    newValue.bindActions()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    ComposeView(requireContext())

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    logEvent(PassesScreen)
  }

  private fun StateViewModel.bindActions() {
    collectFlow(trackingState) {
      // The result carries no data, so it serves only as a completion signal under this key for
      // whichever listener the parent registered.
      setFragmentResult("personal-discounts-fragment-bundle", Bundle.EMPTY)
      navigator(this@PersonalDiscountFragment).navigateBack()
    }
    collectFlow(routeState) {
      // The picker opens preselected at the current moment. A confirmed selection arrives as epoch
      // milliseconds and is converted back to an Instant.
      parentFragmentManager.showUnboundedDatePicker(
        titleText = getString(ViewVisibilityKt.selectDate),
        selection = Instant.now().toEpochMilli(),
        positiveButtonClicked = { selectedDate ->
          val instant = Instant.ofEpochMilli(selectedDate)
          requireViewModel().setLastUpdated(instant)
        },
      )
    }
  }

  /**
   * Throws if an action arrives before a view model has been assigned.
   */
  private fun requireViewModel(): StateViewModel = requireNotNull(viewModel) { "ViewModel must not be null" }

  private fun handleAction(action: PersonalDiscountAction) {
    when (action) {
      is PersonalDiscountAction.DiscountSelected ->
        requireViewModel().select(action.item)

      is PersonalDiscountAction.PaymentMethodSelected ->
        requireViewModel().submit(action.paymentMethod)

      // Tapping details only dismisses the current error and triggers no navigation.
      PersonalDiscountAction.DetailsClicked ->
        requireViewModel().clearError()
    }
  }
}
