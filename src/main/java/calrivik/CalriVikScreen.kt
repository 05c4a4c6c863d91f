package calrivik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.fragment.compose.AndroidFragment
import app.destination.CalriVik
import app.format.TimeComponent
import app.network3.ServiceRegistry
import app.payment6.AppComponent
import app.payment6.MoneyFormatter
import app.payment6.PaypalPurchaseHandler
import java.util.Locale
import kotlinx.coroutines.cancel

/**
 * The ticket shop ([CalriVikFragment]): the configuration step, then the products of the ride
 * [screen] names.
 */
@Composable
fun CalriVikScreen(screen: CalriVik) {
  val component = remember(screen) {
    DaggerCalriVikComponent.builder()
      .calriVikModule(CalriVikModule("PublicTransportCalriVik"))
      .eventSlug(screen.rideId)
      .ticketingService(app.net.AppComponent.instance.sessionApi)
      .passengerService(ServiceRegistry.instance.getService())
      .purchaseAction(PaypalPurchaseHandler(AppComponent.instance.getPaypalSecureElementAction()))
      .formatMoneyAction(MoneyFormatter(Locale.getDefault()))
      .timeComponent(TimeComponent.instance)
      .build()
  }
  val viewModel = remember(component) { component.viewModel() }
  DisposableEffect(component) {
    onDispose { component.coroutineScope.cancel() }
  }
  // The shop's fragment shows the steps with their bar, errors and result, as the tickets screen does.
  AndroidFragment<CalriVikFragment> { it.viewModel = viewModel }
}
