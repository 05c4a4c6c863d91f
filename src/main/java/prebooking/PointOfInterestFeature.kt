/*
 * Turns the knot's active-ride state into a replayed list of points of interest, plus selection,
 * tap and loading streams. Four subjects hold the feature's own state: reloads and selectedId
 * drive the list and the selection, taps drives tapped, and loading is toggled around each load.
 * replay(1).refCount() shares one load and the latest list among all subscribers. switchMapSingle
 * drops an unfinished load when a new product or reload arrives.
 */
package prebooking

import app.booking.AreaFilter
import app.booking.StationsLoader
import app.booking.SuspendReader
import app.booking.model.PermissionState
import app.poi.PointOfInterest
import app.state.BookingFlow
import com.dormeria.lib.api.v1.models.ApiProduct
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import kotlinx.coroutines.rx3.rxSingle

/**
 * The points of interest of the home screen's map: the venues and stations of the active ride's
 * product that lie in its service area, loaded again when the product changes and on resetPoi.
 * selectPoi marks one as selected and reports it as tapped; deselectPoi clears the selection.
 */
class PointOfInterestFeature(
    private val areasContainPointAction: AreaFilter,
    private val loadVenuesAction: SuspendReader<List<PointOfInterest>>,
    private val loadStationsAction: StationsLoader,
    knot: CompositeKnot<PermissionState>,
) : PointOfInterestSource, BookingFlow<PermissionState> {

    /**
     * Seeded so combineLatest can emit as soon as the first product arrives. Each later emission
     * from resetPoi loads again for the same product, which the id check alone would suppress.
     */
    private val reloads = BehaviorSubject.createDefault(Unit)
    private val loading = BehaviorSubject.createDefault(false)
    private val selectedId = BehaviorSubject.createDefault(Optional.empty<String>())
    private val taps = PublishSubject.create<String>()

    private val pointsOfInterest: Observable<List<PointOfInterest>> = Observable
        .combineLatest(
            knot.state.ofType(PermissionState.ActiveRideState::class.java)
                .map { it.product }
                .distinctUntilChanged { a, b -> a.id == b.id },
            reloads,
        ) { product, _ -> product }
        .switchMapSingle { product ->
            rxSingle { load(product) }
                .doOnSubscribe { loading.onNext(true) }
                .doFinally { loading.onNext(false) }
        }
        .replay(1)
        .refCount()

    private val selected: Observable<Optional<PointOfInterest>> = Observable
        .combineLatest(pointsOfInterest, selectedId) { points, id ->
            Optional.ofNullable(points.firstOrNull { it.id == id.orElse(null) })
        }
        .distinctUntilChanged()

    private val tapped: Observable<PointOfInterest> = taps.flatMapMaybe { id ->
        pointsOfInterest.take(1).flatMapIterable { it }.filter { it.id == id }.firstElement()
    }

    private suspend fun load(product: ApiProduct): List<PointOfInterest> =
        (loadVenuesAction.read() + loadStationsAction.update())
            .filter { areasContainPointAction.containsPoint(it.point, listOf(product.drtArea.area)) }

    override fun getPoiFlow(): Observable<List<PointOfInterest>> = pointsOfInterest

    override fun getPoiSelectFlow(): Observable<Optional<PointOfInterest>> = selected

    override fun getPoiTapFlow(): Observable<PointOfInterest> = tapped

    override fun getPoiLoadFlow(): Observable<Boolean> = loading.distinctUntilChanged()

    override fun selectPoi(pointOfInterestId: String) {
        selectedId.onNext(Optional.of(pointOfInterestId))
        taps.onNext(pointOfInterestId)
    }

    override fun deselectPoi() {
        selectedId.onNext(Optional.empty())
    }

    override fun resetPoi() {
        selectedId.onNext(Optional.empty())
        reloads.onNext(Unit)
    }
}
