/*
 * Converts CancelReason values, or null, to and from fixed lowercase strings, and describes the
 * serial form as a plain string. serialize writes null through encodeNull and each constant as one
 * string from its table. deserialize reads a nullable string and maps it back through a second
 * table. Any string that matches no entry, including "UNSUPPORTED" itself, decodes to
 * CancelReason.UNSUPPORTED, so an unknown reason string decodes without error. The two tables must
 * be kept in step: a string added to only one of them breaks the round trip.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CancellationReasonSerializer : KSerializer<CancelReason?> {
    /**
     * Borrowing String's descriptor makes formats treat this value as a primitive string rather
     * than as an enum.
     */
    override val descriptor: SerialDescriptor =
        String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CancelReason?) {
        if (value == null) {
            // Null goes to encoder.encodeNull(), and no string is written.
            encoder.encodeNull()
            return
        }

        // The when has no else branch, so it must name every CancelReason constant; a new constant
        // will not compile until it gets a string here.
        val stringValue =
            when (value) {
                CancelReason.PASSENGER_CANCELLED -> "passenger_cancelled"

                CancelReason.PASSENGER_CANCELLED_SEARCHING_RIDE -> "passenger_cancelled_searching_ride"

                CancelReason.PASSENGER_CANCELLED_OFFERED_RIDE -> "passenger_cancelled_offered_ride"

                CancelReason.PASSENGER_CANCELLED_WAITING_FOR_DRIVER -> "passenger_cancelled_waiting_for_driver"

                CancelReason.PASSENGER_CANCELLED_AFTER_PICKUP -> "passenger_cancelled_after_pickup"

                CancelReason.PASSENGER_CANCELLED_BOOKED_RIDE -> "passenger_cancelled_booked_ride"

                CancelReason.DRIVER_CANCELLED -> "driver_cancelled"

                CancelReason.DRIVER_REJECTED -> "driver_rejected"

                CancelReason.NO_VEHICLE_AVAILABLE -> "no_vehicle_available"

                CancelReason.PASSENGER_DID_NOT_ACCEPT_IN_TIME -> "passenger_did_not_accept_in_time"

                CancelReason.DRIVER_DID_NOT_ACCEPT_IN_TIME -> "driver_did_not_accept_in_time"

                CancelReason.RIDE_REQUEST_OUTDATED -> "ride_request_outdated"

                CancelReason.TRANSACTIONAL_SAVE_FAILED -> "transactional_save_failed"

                CancelReason.NO_STATIONS_FOUND -> "no_stations_found"

                CancelReason.APPLY_FAILED -> "apply_failed"

                CancelReason.NO_TASK_LIST_FOUND -> "no_task_list_found"

                CancelReason.PROHIBIT_PARALLEL_FILTER -> "prohibit_parallel_filter"

                CancelReason.OPERATOR_CANCELLED -> "operator_cancelled"

                // This is the only uppercase string; decoding it matches no case and falls to the
                // else branch, which yields UNSUPPORTED again.
                CancelReason.UNSUPPORTED -> "UNSUPPORTED"
            }

        encoder.encodeString(stringValue)
    }

    /**
     * A null input returns null without entering the when. Matching is exact and case-sensitive:
     * "driver_rejected" gives DRIVER_REJECTED, while "Driver_Rejected" or "driver-rejected" gives
     * UNSUPPORTED.
     */
    override fun deserialize(decoder: Decoder): CancelReason? =
        decoder.decodeNullableSerializableValue(String.serializer().nullable)?.let {
            // The branch order differs from serialize but does not matter, since each string
            // appears once.
            when (it) {
                "passenger_cancelled_searching_ride" -> CancelReason.PASSENGER_CANCELLED_SEARCHING_RIDE
                "passenger_cancelled_after_pickup" -> CancelReason.PASSENGER_CANCELLED_AFTER_PICKUP
                "operator_cancelled" -> CancelReason.OPERATOR_CANCELLED
                "passenger_cancelled" -> CancelReason.PASSENGER_CANCELLED
                "no_vehicle_available" -> CancelReason.NO_VEHICLE_AVAILABLE
                "ride_request_outdated" -> CancelReason.RIDE_REQUEST_OUTDATED
                "transactional_save_failed" -> CancelReason.TRANSACTIONAL_SAVE_FAILED
                "driver_did_not_accept_in_time" -> CancelReason.DRIVER_DID_NOT_ACCEPT_IN_TIME
                "passenger_cancelled_offered_ride" -> CancelReason.PASSENGER_CANCELLED_OFFERED_RIDE
                "passenger_did_not_accept_in_time" -> CancelReason.PASSENGER_DID_NOT_ACCEPT_IN_TIME
                "driver_cancelled" -> CancelReason.DRIVER_CANCELLED
                "prohibit_parallel_filter" -> CancelReason.PROHIBIT_PARALLEL_FILTER
                "apply_failed" -> CancelReason.APPLY_FAILED
                "passenger_cancelled_waiting_for_driver" -> CancelReason.PASSENGER_CANCELLED_WAITING_FOR_DRIVER
                "no_task_list_found" -> CancelReason.NO_TASK_LIST_FOUND
                "no_stations_found" -> CancelReason.NO_STATIONS_FOUND
                "passenger_cancelled_booked_ride" -> CancelReason.PASSENGER_CANCELLED_BOOKED_RIDE
                "driver_rejected" -> CancelReason.DRIVER_REJECTED
                else -> CancelReason.UNSUPPORTED
            }
        }
}
