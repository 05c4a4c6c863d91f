package calrivik

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calrivik.CalriVikContentRecomposed
import app.destination.CalriVik
import app.format.TimeComponent
import app.network3.ServiceRegistry
import app.payment6.AppComponent
import app.payment6.MoneyFormatter
import app.payment6.PaypalPurchaseHandler
import ixdafen.CalriVikContent
import java.util.Locale
import kotlinx.coroutines.cancel

/**
 * The ticket shop: the configuration step, then the products ([CalriVikContent]) of the ride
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
  val state by viewModel.state.collectAsStateWithLifecycle()
  when (val data = state) {
    is ViewState.Config -> CalriVikContentRecomposed(data) { event -> viewModel.onEvent(event) }
    ViewState.Loading -> Unit
    is ViewState.Shop -> CalriVikContent(data) { action -> if (action is ShopAction) viewModel.onAction(action) }
  }
}

private fun CalriVikViewModel.onEvent(event: Event) {
  when (event) {
    Event.Back -> onBackClicked()
    is ShopEvent -> onShopEvent(event)
  }
}

private fun CalriVikViewModel.onAction(action: ShopAction) {
  when (action) {
    is ShopAction.OnBuyNowClicked -> onBuyNowClicked(action.paymentMethod, action.slug)
    ShopAction.OnConfigChangedClicked -> onConfigChangeClicked()
    is ShopAction.OnTicketingProductClicked -> onTicketingProductClicked(action.ticketingProductSlug)
    is ShopEvent -> onShopEvent(action)
  }
}

/** Only value changes apply here; the date, time and place pickers belong to the fragment. */
private fun CalriVikViewModel.onShopEvent(event: ShopEvent) {
  if (event is ShopEvent.OnOptionChanged) onOptionChanged(event.slug, event.value, event.type)
}
