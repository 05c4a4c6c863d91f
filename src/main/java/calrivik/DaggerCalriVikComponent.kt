/*
 * Builds the shop screen's objects by hand. The Builder collects the module, the ride slug and the
 * services. build() requires every input but the slug. viewModel() joins the two steps into one
 * view model. The scope is made once per component, but each viewModel() call asks the module for
 * a new state store and signal flow. So two view models from one component would share a scope but
 * not their state or signals.
 */
package calrivik

import app.format.TimeComponent
import app.network2.PassengerService
import app.payment6.FormatMoneyAction
import app.payment6.PurchaseAction
import app.payment6.PurchaseHandler
import app.ticketing.shop.ShopConfigRepository
import app.ticketing.shop.TicketingProductRepository
import ixdafen.TicketingPresenter
import kotlinx.coroutines.CoroutineScope
import network.TicketingService
import shop.GetTicketingProductsAction

/**
 * Builds the ticket shop's view model: the configuration step and the product presenter share the
 * module's state, signals and scope.
 */
class DaggerCalriVikComponent private constructor(
  private val module: CalriVikModule,
  private val eventSlug: String?,
  private val ticketingService: TicketingService,
  private val passengerService: PassengerService,
  private val purchaseAction: PurchaseAction,
  private val formatMoneyAction: FormatMoneyAction,
  private val timeComponent: TimeComponent,
) {

  /** The scope the view model runs in; the caller cancels it. */
  val coroutineScope: CoroutineScope = module.createScope()

  /**
   * The config step, the presenter and the outer view model get the very same state, signaler and
   * scope objects. With separate instances, the outer view model's routing by state and its signal
   * flows would miss the steps' updates.
   */
  fun viewModel(): CalriVikViewModel {
    val state = module.createStore(coroutineScope)
    val signaler = module.createEvents()
    // One date provider and one formatter serve the config repository, the config step, the
    // product repository and the presenter alike.
    val dateProvider = timeComponent.getDateProvider()
    val dateFormatter = timeComponent.getDateFormatter()
    return CalriVikViewModel(
      app.calrivik.CalriVikViewModel(
        ShopConfigRepository(ticketingService, dateProvider),
        dateProvider,
        dateFormatter,
        state,
        signaler,
        coroutineScope
      ),
      TicketingPresenter(
        eventSlug,
        GetTicketingProductsAction(TicketingProductRepository(dateProvider, ticketingService)),
        dateProvider,
        dateFormatter,
        formatMoneyAction,
        PurchaseHandler(purchaseAction, passengerService, ticketingService),
        state,
        signaler,
        coroutineScope
      ),
      state,
      signaler,
      coroutineScope
    )
  }

  /**
   * Each setter stores its argument and returns this builder for chaining. Calling a setter twice
   * keeps the last value.
   */
  class Builder {
    private var module: CalriVikModule? = null
    /**
     * The slug is the only optional input: if it is never set, build() passes null on to the
     * presenter.
     */
    private var eventSlug: String? = null
    private var ticketingService: TicketingService? = null
    private var passengerService: PassengerService? = null
    private var purchaseAction: PurchaseAction? = null
    private var formatMoneyAction: FormatMoneyAction? = null
    private var timeComponent: TimeComponent? = null

    fun calriVikModule(module: CalriVikModule) = apply { this.module = module }

    fun eventSlug(eventSlug: String?) = apply { this.eventSlug = eventSlug }

    fun ticketingService(ticketingService: TicketingService) = apply { this.ticketingService = ticketingService }

    fun passengerService(passengerService: PassengerService) = apply { this.passengerService = passengerService }

    fun purchaseAction(purchaseAction: PurchaseAction) = apply { this.purchaseAction = purchaseAction }

    fun formatMoneyAction(formatMoneyAction: FormatMoneyAction) = apply { this.formatMoneyAction = formatMoneyAction }

    fun timeComponent(timeComponent: TimeComponent) = apply { this.timeComponent = timeComponent }

    /**
     * The required inputs are checked in argument order, module first. The first unset one throws
     * IllegalArgumentException with its message.
     */
    fun build() = DaggerCalriVikComponent(
      requireNotNull(module) { "calriVikModule must be set" },
      eventSlug,
      requireNotNull(ticketingService) { "ticketingService must be set" },
      requireNotNull(passengerService) { "passengerService must be set" },
      requireNotNull(purchaseAction) { "purchaseAction must be set" },
      requireNotNull(formatMoneyAction) { "formatMoneyAction must be set" },
      requireNotNull(timeComponent) { "timeComponent must be set" },
    )
  }

  /**
   * JvmStatic lets Java callers write DaggerCalriVikComponent.builder() without going through
   * Companion.
   */
  companion object {
    @JvmStatic
    fun builder() = Builder()
  }
}
