/*
 * Drives the product step through the knot. register feeds the product selection stream in as
 * events, reduces each ProductChange into a new PermissionState, and runs LoadSelectedProduct as
 * an action that saves and then reads back the product. The sheet methods push Select, Confirm and
 * Close into knot.change. getText, getError and getFocus derive their flows from knot.state. The
 * provider field is written by the Open reducer and read whenever products are mapped for display.
 */
package prebooking

import app.booking.AreaFetcher
import app.booking.Polygon
import app.booking.ProductOptionsBuilder
import app.booking.ProductSelector
import app.booking.ProductsSource
import app.booking.model.BookingData
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.booking.model.toProduct
import app.bootstrap.SessionRepository
import app.contract.ScopedFactoryHolder
import app.convert.toBounds
import app.convert.toLatLng
import app.poi.CameraUpdate
import app.preferences.SelectedProductIdListener
import app.result.Result
import app.selectedproduct.GetSelectedProductAction
import app.selectedproduct.ProductSelectionInteractor
import app.selectedproduct.ProductSelectionInteractor.ProductSelectionAction
import app.state.BookingFlow
import app.state.bindFlowSource
import app.state.flowPerform
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.ApiProvider
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow
import ride.creation.bottomsheet.ProductSelectionViewState

/**
 * The home screen's product: it follows the product selection for the start product id. A product
 * to load is saved as the selected one and starts a booking for it at the time step; a request to
 * choose opens the product sheet with all products and the selected one. The sheet selects
 * (setTitle), confirms (setHint) and closes (clear); getText is the sheet's state, getError the
 * products' map markers and getFocus the area of the selected product.
 */
class ProductFeature(
    private val productId: String?,
    private val knot: CompositeKnot<PermissionState>,
    private val getSelectedProductAction: GetSelectedProductAction,
    private val productsSource: ProductsSource,
    private val productSelector: ProductSelector,
    private val productSelectionInteractor: ProductSelectionInteractor,
    private val selectedProductIdListener: SelectedProductIdListener,
    private val productOptionsBuilder: ProductOptionsBuilder,
    private val areaFetcher: AreaFetcher,
    private val snackbarEventQueue: ScopedFactoryHolder,
    private val sessionRepository: SessionRepository,
) : TextInputView, BookingFlow<PermissionState> {

    /**
     * Reduced only inside register. Select, Confirm and Close come from the sheet methods, Open
     * and Failed from the selection stream, and Loaded and Failed from the load action.
     */
    private sealed class ProductChange {
        data class Open(val products: List<ApiProduct>, val selectedProduct: ApiProduct?, val provider: ApiProvider?) : ProductChange()
        data class Select(val productId: String) : ProductChange()
        data class Confirm(val productId: String) : ProductChange()
        data object Close : ProductChange()
        data class Loaded(val product: ApiProduct) : ProductChange()
        data class Failed(val status: Status) : ProductChange()
    }

    /** The provider of the products last offered, whose avatar stands in for a product's own. */
    @Volatile
    private var provider: ApiProvider? = null

    override fun register(knot: CompositeKnot<PermissionState>) {
        // Wires events, reducers and actions onto the knot passed in as the parameter. That
        // parameter shadows the constructor's knot field, which the sheet flows and methods use.
        knot.registerPrime<Any, Any> {
            events {
                bindFlowSource {
                    // Failures become Failed, which shows a snackbar. LoadProduct and
                    // OpenProductSelection map to changes, and mapNotNull drops every other
                    // action.
                    selection().mapNotNull { result ->
                        when (result) {
                            is Result.Failure -> ProductChange.Failed(result.error)
                            is Result.Success -> when (val action = result.data) {
                                is ProductSelectionAction.LoadProduct -> LoadProduct(action.productId)
                                is ProductSelectionAction.OpenProductSelection ->
                                    ProductChange.Open(action.allProducts, action.selectedProduct, action.provider)
                                else -> null
                            }
                        }
                    }
                }
            }
            changes {
                // Only forwards the id to the load action. The state stays as it is until Loaded
                // or Failed arrives.
                reduce<LoadProduct> { change ->
                    Effect.WithAction(this, LoadSelectedProduct(change.productId))
                }

                // The provider is stored before any state is built, so the sheet flows map these
                // products with the provider's avatar.
                reduce<ProductChange.Open> { change ->
                    provider = change.provider
                    val active = this as? PermissionState.ActiveRideState
                    val open = active?.bookingState as? BookingState2.ProductSelection
                    // If the sheet is already open, its currentProductId and previousStep are
                    // kept, so reopening never makes the sheet its own previous step. Otherwise
                    // both come from the active ride; for example, opening from a Time step stores
                    // that Time step as previousStep.
                    val selection = BookingState2.ProductSelection(
                        products = change.products,
                        selectedProductId = change.selectedProduct?.id,
                        currentProductId = if (open != null) open.currentProductId else active?.product?.id,
                        previousStep = if (open != null) open.previousStep else active?.bookingState,
                        mapViewport = viewport,
                    )
                    // Without an active ride a new one is started on the selected product, or else
                    // on the first product. The product list must therefore be non-empty when
                    // nothing is selected, because first() throws on an empty list.
                    Effect.WithAction(
                        active?.copy(bookingState = selection)
                            ?: PermissionState.ActiveRideState(
                                selection,
                                change.selectedProduct ?: change.products.first(),
                                locationState,
                                mapMovement,
                            ),
                    )
                }

                // Ignored unless the sheet is open. Only selectedProductId changes, so the tapped
                // product is highlighted but not loaded. The cast holds because selectionOf
                // returns a step only from an ActiveRideState.
                reduce<ProductChange.Select> { change ->
                    val step = selectionOf(this) ?: return@reduce Effect.WithAction(this)
                    Effect.WithAction((this as PermissionState.ActiveRideState).copy(bookingState = step.copy(selectedProductId = change.productId)))
                }

                reduce<ProductChange.Confirm> { change ->
                    val step = selectionOf(this) ?: return@reduce Effect.WithAction(this)
                    val previousStep = step.previousStep
                    // Confirming the product already being booked returns to the step before the
                    // sheet without reloading. Another product, or a missing earlier step, goes
                    // through LoadSelectedProduct, which starts a fresh booking.
                    if (change.productId == step.currentProductId && previousStep != null) {
                        Effect.WithAction((this as PermissionState.ActiveRideState).copy(bookingState = previousStep))
                    } else {
                        Effect.WithAction(this, LoadSelectedProduct(change.productId))
                    }
                }

                reduce<ProductChange.Close> {
                    val step = selectionOf(this) ?: return@reduce Effect.WithAction(this)
                    val previousStep = step.previousStep
                    Effect.WithAction(
                        if (previousStep != null) {
                            (this as PermissionState.ActiveRideState).copy(bookingState = previousStep)
                        } else {
                            // Closing with no earlier step ends the ride but keeps the viewport,
                            // location state and map movement.
                            PermissionState.EndedRideState(viewport, locationState, mapMovement)
                        },
                    )
                }

                reduce<ProductChange.Loaded> { change ->
                    val product = change.product
                    // The screen's start data: a running booking resumes (its ride is observed
                    // until it offers), a link's ride starts at the time step with its places.
                    val start = this as? PermissionState.EndedRideState
                    // If the product has a bounding box, a fit-to-bounds camera update replaces
                    // the current viewport.
                    val mapViewport = product.boundingBox?.let { CameraUpdate.FitBoundingBox(it.toBounds()) } ?: viewport
                    val rideId = start?.rideId
                    // A stored rideId resumes that ride as a loading request with its solutionId.
                    // Otherwise a new Time step carries over the ended state's booking time,
                    // origin and destination. From any other state, start is null, so all three
                    // begin empty.
                    val booking = if (rideId != null) {
                        BookingState2.RideRequest.Loading(null, mapViewport, BookingData(rideId, start.solutionId, product.features.multipleBookingSolutions), product)
                    } else BookingState2.Time(
                        bookingTime = start?.bookingTime,
                        origin = start?.origin,
                        destination = start?.destination,
                        rideOptions = null,
                        mapViewport = mapViewport,
                        eldeZo = null,
                        product = product,
                    )
                    Effect.WithAction(PermissionState.ActiveRideState(booking, product, locationState, mapMovement))
                }

                reduce<ProductChange.Failed> { change ->
                    snackbarEventQueue.accept(change.status.message)
                    Effect.WithAction(this)
                }
            }
            actions {
                // The product is saved as the selected one first; the booking takes the selected
                // product as the store then reads it.
                flowPerform<LoadSelectedProduct> {
                    // A null productId skips the save, so the read returns whatever product is
                    // already stored. Only the first result of getSelectedProductAction is used.
                    map { action ->
                        action.productId?.let { productSelector.loadByKey(it) }
                        when (val result = getSelectedProductAction().first()) {
                            is Result.Success -> ProductChange.Loaded(result.data)
                            is Result.Failure -> ProductChange.Failed(result.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * The product selection; after a failure (no products: the selection then ends), again once
     * a bootstrap with products loads, as the start-up checks' retry does when the server is back.
     */
    private fun selection() = flow {
        // Repeats only after a failure. It waits for a bootstrap with at least one product, then
        // subscribes to the selection again. A stream that completes without a failure ends the
        // flow.
        do {
            var failed = false
            // failed reflects the last emitted result, so a failure followed by a success within
            // one subscription does not retry.
            emitAll(productSelectionInteractor.observeSelection(productId).onEach { failed = it is Result.Failure })
            if (failed) sessionRepository.loadedBootstraps.first { it.products.isNotEmpty() }
        } while (failed)
    }

    private fun selectionOf(state: PermissionState): BookingState2.ProductSelection? =
        (state as? PermissionState.ActiveRideState)?.bookingState as? BookingState2.ProductSelection

    /**
     * Emits only while the sheet is open, and only when the step itself changes.
     */
    private val selections: Flow<BookingState2.ProductSelection> =
        knot.state.asFlow().mapNotNull(::selectionOf).distinctUntilChanged()

    /** The product sheet's state: all products, the selected one and the one being booked. */
    override fun getText(): Flow<*> = selections.map { step ->
        ProductSelectionViewState(
            step.products.map { it.toProduct(provider) },
            step.products.firstOrNull { it.id == step.selectedProductId }?.toProduct(provider),
            step.products.firstOrNull { it.id == step.currentProductId }?.toProduct(provider),
        )
    }

    /** The products' map markers while the sheet is open, the selected one marked; none otherwise. */
    override fun getError(): Flow<*> = knot.state.asFlow().map { state ->
        selectionOf(state)?.let { step ->
            productOptionsBuilder.filterByKey(step.products.map { it.toProduct(provider) }, step.selectedProductId)
        } ?: emptyList()
    }.distinctUntilChanged()

    /**
     * The area of the product chosen in the sheet, or of the booking's product; none without a
     * booking.
     */
    override fun getFocus(): Flow<*> = knot.state.asFlow().map { state ->
        val active = state as? PermissionState.ActiveRideState
        val step = selectionOf(state)
        // While the sheet is open, the highlighted product wins even if it is not the one being
        // booked. A selected id that is not in the list yields null, so there is no area.
        val product = if (step != null) step.products.firstOrNull { it.id == step.selectedProductId } else active?.product
        product?.let { areaOf(it) }
    }.distinctUntilChanged()

    /**
     * Keeps only Polygon shapes from fetchAreas and flattens all their coordinates, in order, into
     * one LatLng list.
     */
    private fun areaOf(product: ApiProduct): SelectedProductArea = SelectedProductArea(
        product.id,
        areaFetcher.fetchAreas(product.drtArea.area, false).filterIsInstance<Polygon>()
            .flatMap { it.coordinates }
            .map { it.toLatLng() },
    )

    override fun setTitle(title: String) {
        // The title string is used as the id of the product to select.
        knot.change.accept(ProductChange.Select(title))
    }

    override fun setHint(hint: String) {
        // The hint string is used as the id of the product to confirm.
        knot.change.accept(ProductChange.Confirm(hint))
    }

    override fun clear() {
        // Has an effect only while the sheet is open. Otherwise the Close reducer returns the
        // state unchanged.
        knot.change.accept(ProductChange.Close)
    }
}
