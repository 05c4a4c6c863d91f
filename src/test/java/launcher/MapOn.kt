package launcher

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsApiSettings
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzr
import com.google.android.gms.maps.internal.zzt
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.roundToInt
import kotlin.math.tan
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup

/**
 * Stand-in for the map that Google Play services draws, which Robolectric doesn't have (a MapView only shows "...
 * won't run without Google Play services"). The Maps SDK's own classes stay (GoogleMap, CameraUpdateFactory,
 * markers...); behind them, in place of Play services' map, a [StandInMap]: it keeps the camera, applies the camera
 * updates the app asks for (a place and zoom, bounds fitted into the map's size: Web Mercator, 256 dp tiles), tells
 * the map's camera listeners (move started, move, idle a moment later, as a map does) and records the markers,
 * polylines and polygons added, as their options. Draws nothing. Installed for every test by robolectric.properties.
 */
@Implements(value = MapView::class, isInAndroidSdk = false)
class MapOn : ShadowViewGroup() {
    @RealObject
    private lateinit var view: MapView
    private var map: GoogleMap? = null

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        install()
        callback.onMapReady(map ?: GoogleMap(StandInMap(view).also { StandInMap.shown += it }.delegate).also { map = it })
    }

    @Implementation fun onCreate(state: Bundle?) {}
    @Implementation fun onStart() {}
    @Implementation fun onResume() {}
    @Implementation fun onPause() {}
    @Implementation fun onStop() {}
    @Implementation fun onDestroy() {}
    @Implementation fun onLowMemory() {}
    @Implementation fun onSaveInstanceState(state: Bundle) {}

    companion object {
        /** CameraUpdateFactory and BitmapDescriptorFactory, which Play services' MapsInitializer would set up. */
        fun install() {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { m, a -> ObjectWrapper.wrap(MapCall(m.name, a.toList())) })
            BitmapDescriptorFactory.zza(proxy(zzk::class.java) { m, a -> ObjectWrapper.wrap(MapCall(m.name, a.toList())) })
        }
    }
}

/**
 * The Maps SDK's start-up, which asks Play services: the usage attribution is taken (maps-compose shows its map only
 * after it), and the initializer sets up the factories of the stand-in map ([MapOn.install]).
 */
@Implements(value = MapsApiSettings::class, isInAndroidSdk = false)
class MapsApiOn {
    companion object {
        @JvmStatic
        @Implementation
        fun addInternalUsageAttributionId(context: Context, id: String) = MapOn.install()
    }
}

@Implements(value = MapsInitializer::class, isInAndroidSdk = false)
class MapsInitializerOn {
    companion object {
        @JvmStatic
        @Implementation
        fun initialize(context: Context): Int = 0.also { MapOn.install() } // ConnectionResult.SUCCESS
    }
}

/** What a CameraUpdateFactory (or BitmapDescriptorFactory) call asked for: the factory method and its arguments. */
data class MapCall(val name: String, val args: List<Any?>)

/** One map the app shows (see [MapOn]). */
class StandInMap(private val view: MapView) {
    /** The camera now, and every position it was moved to, in order. */
    @Volatile var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    val cameras = mutableListOf<CameraPosition>()
    /** What the app added and has not removed: MarkerOptions, PolylineOptions, PolygonOptions, CircleOptions... */
    val shapes = mutableListOf<Any>()
    val markers get() = shapes.filterIsInstance<MarkerOptions>()
    /** Whether the map's view is on the screen. */
    val isShown get() = view.isShown
    private val listeners = mutableMapOf<String, Any?>()
    private val markerDelegates = java.util.IdentityHashMap<MarkerOptions, Any>()
    private var minZoom = 2f
    private var maxZoom = 21f
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Pair<Runnable, zzd?>? = null

    val delegate: IGoogleMapDelegate = proxy(IGoogleMapDelegate::class.java) { m, a ->
        when (m.name) {
            "getCameraPosition" -> camera
            "moveCamera" -> move(a[0] as IObjectWrapper, 0, null)
            "animateCamera" -> move(a[0] as IObjectWrapper, 300, null)
            "animateCameraWithCallback" -> move(a[0] as IObjectWrapper, 300, a[1] as zzd?)
            "animateCameraWithDurationAndCallback" -> move(a[0] as IObjectWrapper, a[1] as Int, a[2] as zzd?)
            // A stopped animation leaves the camera where it is, and the map then reports it idle (unless it moves on).
            "stopAnimation" -> cancel()?.let { handler.post { if (pending == null) (listeners["setOnCameraIdleListener"] as zzp?)?.zzb() } }
            "setMinZoomPreference" -> { minZoom = a[0] as Float; null }
            "setMaxZoomPreference" -> { maxZoom = a[0] as Float; null }
            "getUiSettings" -> uiSettings
            "getProjection" -> projection
            "setOnMapLoadedCallback" -> (a[0] as zzap?)?.let { handler.post { it.zzb() } }
            "addMarker", "addPolyline", "addPolygon", "addCircle", "addGroundOverlay", "addTileOverlay" -> shape(m.returnType, a[0]!!)
            "clear" -> { shapes.clear(); null }
            else -> { if (m.name.startsWith("setOn")) listeners[m.name] = a[0]; null }
        }
    }

    private val uiSettings = proxy(IUiSettingsDelegate::class.java) { _, _ -> null }

    private val projection = proxy(IProjectionDelegate::class.java) { m, a ->
        when (m.name) {
            "toScreenLocation", "toScreenLocationWithAltitude" -> ObjectWrapper.wrap(toScreen(a[0] as LatLng))
            "fromScreenLocation" -> fromScreen(ObjectWrapper.unwrap(a[0] as IObjectWrapper) as Point)
            "getVisibleRegion" -> {
                val (w, h) = view.width to view.height
                val corners = listOf(Point(0, h), Point(w, h), Point(0, 0), Point(w, 0)).map(::fromScreen)
                VisibleRegion(corners[0], corners[1], corners[2], corners[3], LatLngBounds(corners[0], corners[3]))
            }
            else -> null
        }
    }

    /** A marker (polyline...) as the SDK wraps it: its remove() takes the options off [shapes], a marker's move and a polygon's new points change them; the rest is ignored. */
    private fun shape(type: Class<*>, options: Any): Any {
        shapes += options
        return proxy(type) { m, a ->
            when {
                // Marker.remove() is zzo, Polygon.remove() zzo, Polyline.remove() zzp, Circle.remove() zzn (javap).
                m.parameterCount == 0 && m.returnType == Void.TYPE && m.name == removeMethod[type.simpleName] -> { shapes.remove(options); null }
                options is MarkerOptions && a.singleOrNull() is LatLng -> options.position(a[0] as LatLng)
                // Polygon.setPoints() is zzt (javap): the polygon's options take its new points.
                options is PolygonOptions && m.name == "zzt" -> options.points.run { clear(); @Suppress("UNCHECKED_CAST") addAll(a[0] as List<LatLng>) }
                else -> null
            }
        }.also { if (options is MarkerOptions) markerDelegates[options] = it }
    }

    /** A finger on the marker [options]: the map tells its marker click listener, as Play services does. */
    fun tap(options: MarkerOptions) {
        (listeners["setOnMarkerClickListener"] as zzav?)?.zzb(markerDelegates.getValue(options) as zzaj)
    }

    private fun move(wrapped: IObjectWrapper, durationMs: Int, callback: zzd?): Any? {
        cancel()
        (listeners["setOnCameraMoveStartedListener"] as zzv?)?.zzb(3) // REASON_DEVELOPER_ANIMATION
        camera = applied(ObjectWrapper.unwrap(wrapped) as MapCall, camera)
        cameras += camera
        (listeners["setOnCameraMoveListener"] as zzt?)?.zzb()
        val done = Runnable {
            pending = null
            callback?.zzc() // CancelableCallback.onFinish
            (listeners["setOnCameraIdleListener"] as zzp?)?.zzb()
        }
        pending = done to callback
        handler.postDelayed(done, durationMs.toLong())
        return null
    }

    /** Cancels the pending animation; Unit if there was one. */
    private fun cancel(): Unit? {
        val (done, callback) = pending ?: return null
        pending = null
        handler.removeCallbacks(done)
        callback?.zzb() // CancelableCallback.onCancel
        (listeners["setOnCameraMoveCanceledListener"] as zzr?)?.zzb()
        return Unit
    }

    private fun applied(update: MapCall, c: CameraPosition): CameraPosition {
        val a = update.args
        fun at(target: LatLng, zoom: Float) = CameraPosition(target, zoom.coerceIn(minZoom, maxZoom), c.tilt, c.bearing)
        return when (update.name) {
            "newCameraPosition" -> a[0] as CameraPosition
            "newLatLng" -> at(a[0] as LatLng, c.zoom)
            "newLatLngZoom" -> at(a[0] as LatLng, a[1] as Float)
            "newLatLngBounds" -> fit(a[0] as LatLngBounds, view.width, view.height, a[1] as Int)
            "newLatLngBoundsWithSize" -> fit(a[0] as LatLngBounds, a[1] as Int, a[2] as Int, a[3] as Int)
            "zoomTo" -> at(c.target, a[0] as Float)
            "zoomBy", "zoomByWithFocus" -> at(c.target, c.zoom + a[0] as Float)
            "zoomIn" -> at(c.target, c.zoom + 1)
            "zoomOut" -> at(c.target, c.zoom - 1)
            "scrollBy" -> at(fromScreen(Point((view.width / 2 + a[0] as Float).roundToInt(), (view.height / 2 + a[1] as Float).roundToInt())), c.zoom)
            else -> error("camera update ${update.name} not in the stand-in")
        }
    }

    private fun fit(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraPosition {
        val (west, north) = world(LatLng(bounds.northeast.latitude, bounds.southwest.longitude))
        val (east, south) = world(LatLng(bounds.southwest.latitude, bounds.northeast.longitude))
        val tile = 256 * view.resources.displayMetrics.density
        val zoom = log2(minOf((width - 2 * padding).coerceAtLeast(1) / ((east - west) * tile), (height - 2 * padding).coerceAtLeast(1) / ((south - north) * tile)))
        return CameraPosition(latLng((west + east) / 2, (north + south) / 2), zoom.toFloat().coerceIn(minZoom, maxZoom), 0f, 0f)
    }

    private fun scale() = 256.0 * view.resources.displayMetrics.density * Math.pow(2.0, camera.zoom.toDouble())

    private fun toScreen(latLng: LatLng): Point {
        val (x, y) = world(latLng)
        val (cx, cy) = world(camera.target)
        return Point(((x - cx) * scale() + view.width / 2).roundToInt(), ((y - cy) * scale() + view.height / 2).roundToInt())
    }

    private fun fromScreen(p: Point): LatLng {
        val (cx, cy) = world(camera.target)
        return latLng(cx + (p.x - view.width / 2) / scale(), cy + (p.y - view.height / 2) / scale())
    }

    companion object {
        /** Every map shown so far, in order (the last is the one on screen). */
        val shown = mutableListOf<StandInMap>()
        private val removeMethod = mapOf("zzaj" to "zzo", "zzao" to "zzo", "zzar" to "zzp", "zzn" to "zzn")

        /** Web Mercator: x and y from 0 to 1, from the antimeridian and the north. */
        // Web Mercator, which ends at 85.0511° north and south (as the map does: the poles are infinitely far).
        private fun world(l: LatLng) =
            Pair((l.longitude + 180) / 360, 0.5 - ln(tan(PI / 4 + Math.toRadians(l.latitude.coerceIn(-85.0511, 85.0511)) / 2)) / (2 * PI))
        private fun latLng(x: Double, y: Double) = LatLng(Math.toDegrees(2 * atan(exp((0.5 - y) * 2 * PI)) - PI / 2), x * 360 - 180)
    }
}

/** A Binder interface of Play services answered by [handle]; what it leaves (null) is a default: 0, false, nothing. */
internal fun <T> proxy(type: Class<T>, handle: (Method, Array<Any?>) -> Any?): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
        val a = args ?: emptyArray()
        when {
            m.declaringClass == Any::class.java && m.name == "equals" -> self === a[0]
            m.declaringClass == Any::class.java && m.name == "hashCode" -> System.identityHashCode(self)
            m.declaringClass == Any::class.java -> "${type.simpleName} stand-in"
            else -> handle(m, a) ?: when (m.returnType) {
                // equals of two markers (polygons...): the SDK asks the first one's delegate about the second.
                java.lang.Boolean.TYPE -> a.size == 1 && a[0] === self
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                java.lang.Double.TYPE -> 0.0
                java.lang.Long.TYPE -> 0L
                List::class.java -> emptyList<Any>()
                IObjectWrapper::class.java -> ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null) // a null tag, icon...
                else -> null
            }
        }
    })
