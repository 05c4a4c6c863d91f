/*
 * Models every state of the booking map as a sealed hierarchy, so a `when` over a state can cover
 * each case. Each state reports a fixed `Step` and a camera position for the map. Most states
 * store their viewport, but `Origin` and `Destination` compute it from the chosen place and a zoom
 * level. `Offers` and `RideRequest` are nested sealed families whose variants share one step and
 * differ only by type and payload. `ProductSelection` keeps the state it was opened from in
 * `previousStep`.
 */
package app.booking.model

import app.constraints.BookingConstraints
import app.booking.input.Place
import app.convert.circleAround
import app.display.DepartureTime
import app.poi.CameraUpdate
import app.poi.PoiLocation
import app.poi.PoiLocation.AddressLocation
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.PassengerApiArea

/**
 * This sealed class captures all the states the booking map can be in.
 * Each enabled step must have an associated implementation.
 */
sealed class BookingState2 {

	/**
	 * Each concrete class fixes this as a constant, so variants inside `Offers` or `RideRequest`
	 * report the same value and must be told apart by type.
	 */
	abstract val step: Step
	abstract val mapViewport: CameraUpdate

	/**
	 * Origin, destination, booking time and options are all nullable, so this state can be built
	 * before any location has been chosen.
	 */
	data class Time(
		val bookingTime: Place?,
		val origin: Place?,
		val destination: Place?,
		val rideOptions: BookingOptions?,
		override val mapViewport: CameraUpdate,
		val eldeZo: EldeZo?,
		override val product: ApiProduct,
	) : BookingState2(), ProductProvider {

		override val step: Step = Step.TIME
	}

	/**
	 * This class is very similar to [Time] but with additional information relevant for the UI.
	 */
	data class PrebookingTime(
		val bookingTime: Place,
		val origin: Place?,
		val destination: Place?,
		val rideOptions: BookingOptions?,
		override val mapViewport: CameraUpdate,
		val timePickerConfig: TimePickerConfig,
		val eldeZo: EldeZo?,
		override val product: ApiProduct,
		val dateTimeValidity: DateTimeValidity = DateTimeValidity.Default,
	) : BookingState2(), ProductProvider {

		override val step: Step = Step.PREBOOKING_TIME
	}

	/**
	 * The origin is required here but the destination is still optional. The viewport getter needs
	 * `origin.location()` to be a `PoiLocation`, or the cast throws `ClassCastException`.
	 * `originArea` returns the same object as `drtArea`.
	 */
	data class Origin(
		val bookingTime: DepartureTime,
		val origin: Place,
		val destination: Place?,
		val rideOptions: BookingOptions?,
		val zoom: Float,
		val drtArea: PassengerApiArea,
		val eldeZo: EldeZo?,
		override val product: ApiProduct,
	) : BookingState2(), ProductProvider {

		override val step: Step = Step.ORIGIN

		/** The area the origin lies in. */
		val originArea: PassengerApiArea
			get() = drtArea

		// Centers the map on the origin at the current zoom.
		override val mapViewport: CameraUpdate.CenterOnPoint
			get() = (origin.location() as PoiLocation).circleAround(zoom)
	}

	/**
	 * The origin is already fixed as an `AddressLocation` and keeps the `originArea` from the
	 * previous step. `drtArea` is exposed again as `destinationArea`. The viewport cast has the
	 * same `PoiLocation` requirement as in `Origin`.
	 */
	data class Destination(
		val bookingTime: DepartureTime,
		val origin: AddressLocation,
		val destination: Place,
		val rideOptions: BookingOptions?,
		val zoom: Float,
		val originArea: PassengerApiArea,
		val drtArea: PassengerApiArea,
		val eldeZo: EldeZo?,
		override val product: ApiProduct,
	) : BookingState2(), ProductProvider {

		override val step: Step = Step.DESTINATION

		/** The area the destination lies in. */
		val destinationArea: PassengerApiArea
			get() = drtArea

		// Centers the map on the destination at the current zoom.
		override val mapViewport: CameraUpdate.CenterOnPoint
			get() = (destination.location() as PoiLocation).circleAround(zoom)
	}

	/**
	 * By this step both endpoints, both areas and `rideOptions` are non-null. The viewport is
	 * stored rather than derived from `locationZoom`.
	 */
	data class Options(
		val bookingTime: DepartureTime,
		val origin: AddressLocation,
		val destination: AddressLocation,
		val rideOptions: BookingOptions,
		val constraints: BookingConstraints,
		val originArea: PassengerApiArea,
		val destinationArea: PassengerApiArea,
		val locationZoom: Float,
		val isCreatingRide: Boolean,
		override val mapViewport: CameraUpdate,
		val eldeZo: EldeZo?,
		override val product: ApiProduct,
		val isEditingDriverNote: Boolean,
	) : BookingState2(), ProductProvider {

		override val step: Step = Step.OPTIONS

		// The names the ticket reminder reads.
		val offer: BookingConstraints get() = constraints
		/**
		 * Aliases only: `offer` and `constraints` are the same object, as are `options` and
		 * `rideOptions`.
		 */
		val options: BookingOptions get() = rideOptions
	}

	/**
	 * `Cancelling`, `Loading` and `OfferList` all report `OFFERS`. Only `OfferList` carries
	 * `RideData`.
	 */
	sealed class Offers : BookingState2(), ProductProvider {

		override val step: Step = Step.OFFERS

		abstract val optionsData: OptionsData
		abstract val rideId: String

		data class Cancelling(
			override val optionsData: OptionsData,
			override val mapViewport: CameraUpdate,
			override val rideId: String,
			override val product: ApiProduct,
		) : Offers()

		data class Loading(
			override val optionsData: OptionsData,
			override val mapViewport: CameraUpdate,
			override val rideId: String,
			override val product: ApiProduct,
		) : Offers()

		data class OfferList(
			override val optionsData: OptionsData,
			override val mapViewport: CameraUpdate,
			override val rideId: String,
			val rideData: RideData,
			override val product: ApiProduct,
		) : Offers()
	}

	/**
	 * This state is not a `ProductProvider`, so it has no `product`. `previousStep` holds the
	 * whole state to return to, or null. `selectedProductId` and `currentProductId` may both be
	 * null.
	 */
	data class ProductSelection(
		val products: List<ApiProduct>,
		val selectedProductId: String?,
		val currentProductId: String?,
		val previousStep: BookingState2?,
		override val mapViewport: CameraUpdate,
	) : BookingState2() {

		override val step: Step = Step.PRODUCT_SELECTION
	}

	/**
	 * All four variants report `BOOKING`. `optionsData` is nullable here, unlike in `Offers`.
	 */
	sealed class RideRequest : BookingState2(), ProductProvider {

		override val step: Step = Step.BOOKING

		abstract val optionsData: OptionsData?
		abstract val bookingData: BookingData

		/**
		 * This variant carries `rideData` but is not `Active`, so the alias getters below are not
		 * available on it.
		 */
		data class Cancelling(
			override val optionsData: OptionsData?,
			override val mapViewport: CameraUpdate,
			override val bookingData: BookingData,
			val rideData: RideData,
			override val product: ApiProduct,
		) : RideRequest()

		data class Loading(
			override val optionsData: OptionsData?,
			override val mapViewport: CameraUpdate,
			override val bookingData: BookingData,
			override val product: ApiProduct,
		) : RideRequest()

		/**
		 * Only `Loaded` and `Confirming` belong here. They share the alias getters and differ only
		 * by type.
		 */
		sealed class Active : RideRequest() {
			abstract val rideData: RideData

			// The names the booking presenters read.
			val ride: RideData get() = rideData
			/**
			 * `ride` and `offer` return the same `rideData`. Likewise, `options` and `details`
			 * both return `optionsData`.
			 */
			val offer: RideData get() = rideData
			val selection: BookingData get() = bookingData
			val options: OptionsData? get() = optionsData
			val details: OptionsData? get() = optionsData

			data class Loaded(
				override val optionsData: OptionsData?,
				override val mapViewport: CameraUpdate,
				override val bookingData: BookingData,
				override val rideData: RideData,
				override val product: ApiProduct,
			) : Active()

			data class Confirming(
				override val optionsData: OptionsData?,
				override val mapViewport: CameraUpdate,
				override val bookingData: BookingData,
				override val rideData: RideData,
				override val product: ApiProduct,
			) : Active()
		}
	}

	/**
	 * `PRODUCT_SELECTION` has exactly one state, while `OFFERS` and `BOOKING` are each reported by
	 * several classes.
	 */
	enum class Step {
		TIME, PREBOOKING_TIME, ORIGIN, DESTINATION, OPTIONS, OFFERS, BOOKING, PRODUCT_SELECTION
	}
}
