/*
 * Streams decrypted vehicle positions for one ride of the signed-in user. User ids drive a
 * per-user watch on the ride's vehicle_position path, and each stored entry is decrypted and
 * parsed from JSON. The resulting flow is wrapped with backoff retries. Decryption and parsing
 * failures become null positions rather than flow errors.
 */
package app.vehicleposition

import app.firebase.Retrier
import app.firebase.SyncClient
import app.flow.backoffDelays
import logging.logWarning
import auth.AuthSession
import auth.userIdFlowable
import com.dormeria.lib.firebase.change.detector.VehiclePositionEntry
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import crypto.DecrypterAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.reactive.asFlow

class VehiclePositionRepository(
    private val changeDetector: Retrier,
    private val userAuthRepository: AuthSession,
    private val authenticator: SyncClient,
    private val decrypterAction: DecrypterAction,
    private val moshiAdapter: JsonAdapter<VehiclePosition> = Moshi.Builder().build().adapter(VehiclePosition::class.java).lenient(),
) : VehiclePositionSource {
    override fun observePositions(rideId: String): Flow<com.dormeria.lib.vehicleposition.observer.VehiclePosition?> {
        // flatMapLatest cancels the watch for the previous user whenever a new user id arrives, so
        // a user switch stops the old user's positions.
        val firebaseChanges = userAuthRepository.userIdFlowable().asFlow().flatMapLatest {
            detectVehiclePositionEntry(changeDetector, it, rideId)
        }

        return VehiclePositionRetry.retryVehiclePosition(
            flow = firebaseChanges,
            rideId = rideId,
            backoff = backoffDelays(10),
        )
    }

    private suspend fun detectVehiclePositionEntry(changeDetector: Retrier, userId: String, rideId: String): Flow<com.dormeria.lib.vehicleposition.observer.VehiclePosition?> {
        // Builds user/<userId>/rides/<rideId>; for example, user u1 and ride r9 give
        // user/u1/rides/r9/vehicle_position below.
        val path = listOf(
            "user",
            userId,
            "rides",
            rideId,
        ).joinToString("/") { it }

        return changeDetector.run(userId, path = "$path/vehicle_position", VehiclePositionEntry::class) {
            // Without an encryption key for the user, the entry cannot be read, so null is emitted
            // instead.
            val encryptionKey = authenticator.getEncryptionKey(userId)
            if (encryptionKey != null) {
                decryptEntry(it, encryptionKey)
            } else {
                null
            }
        }
    }

    private fun decryptEntry(
        it: VehiclePositionEntry,
        encryptionKey: String,
    ) = try {
        // Any exception from decryption or parsing, including the one thrown for a null JSON
        // result, is logged against the entry and turned into null, so it never triggers the
        // retry.
        val decrypted = decrypterAction.decrypt(it.iv, it.tag, encryptionKey, it.encrypted)
        val vehiclePosition = moshiAdapter.fromJson(decrypted)
        if (vehiclePosition != null) {
            vehiclePosition
        } else {
            throw IllegalArgumentException("Failed to decrypt Vehicle Position")
        }
    } catch (e: Exception) {
        it.logWarning(e)
        null
    }
}
