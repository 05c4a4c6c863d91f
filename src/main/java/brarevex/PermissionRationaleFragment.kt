/*
 * Shows the location permission rationale as a view-binding fragment. Assigning the viewModel
 * property triggers its delegate, which wires the grant and later buttons and subscribes to
 * resultObservable; each emission pops the back stack. onViewCreated applies top and bottom insets
 * and logs the screen event. A result with request code 1 also pops the screen.
 */
package brarevex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.DialogLocationScreen
import analytics.events.DialogueLocationGrantCtaTap
import analytics.events.DialogueLocationLaterCtaTap
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.ui.BindingFragment
import databinding.FragmentPermissionBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import lifecycle.collectObservable
import app.navigation.findNavController
import tracking.logEvent

class PermissionRationaleFragment : BindingFragment<FragmentPermissionBinding>() {

  /**
   * Each assignment, even of the same instance, reruns afterChange: it replaces the listeners and
   * adds another result subscription.
   */
  internal var viewModel by ViewModelBinding()

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPermissionBinding =
    FragmentPermissionBinding::inflate

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    val activity = requireActivity()
    val controller = EdgeToEdgeController(activity.window)
    controller.apply(view = view) { InsetsMode.Top.withBottom(InsetsMode.Bottom) }
    controller.updateSystemUiFlags()
    logEvent(DialogLocationScreen.INSTANCE)
  }

  private fun subscribeToViewModel(viewModel: LocationPermissionViewModel) {
    collectObservable(viewModel.resultObservable) {
      findNavController().popBackStack()
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    when (requestCode) {
      1 -> findNavController().popBackStack()
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * Starts at null. afterChange runs only on assignment, so the initial null never reaches it.
   */
  inner class ViewModelBinding : ObservableProperty<LocationPermissionViewModel?>(null) {
    override fun afterChange(
      property: KProperty<*>,
      oldValue: LocationPermissionViewModel?,
      newValue: LocationPermissionViewModel?
    ) {
      // Assigning null throws IllegalArgumentException before any wiring happens.
      requireNotNull(newValue) { "ViewModel must not be null" }
      binding.positive.setOnClickListener(PositiveClickListener(newValue))
      binding.negative.setOnClickListener(DismissClickListener(newValue))
      subscribeToViewModel(newValue)
    }
  }

  private inner class PositiveClickListener(
    private val viewModel: LocationPermissionViewModel
  ) : View.OnClickListener {
    override fun onClick(view: View) {
      logEvent(DialogueLocationGrantCtaTap)
      // The host activity is passed so that the permission request and the settings check can
      // attach to it.
      viewModel.checkPermissionStatus(requireActivity())
    }
  }

  /**
   * Later path: it logs the tap and runs suppression, and the view model's Unit then pops the
   * screen.
   */
  private class DismissClickListener(private val viewModel: LocationPermissionViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
      logEvent(DialogueLocationLaterCtaTap.INSTANCE)
      viewModel.launchSuppressionCheck()
    }
  }
}
