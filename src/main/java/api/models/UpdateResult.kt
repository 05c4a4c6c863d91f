package api.models

/**
 * A change the Realtime Database reports for an observed entry.
 */
sealed interface UpdateResult {
    sealed interface Payload : UpdateResult {
        data class Default(
            val updatedAt: String,
            val randomizedValue: String,
            val debugId: String,
        ) : Payload

        /**
         * The vehicle position, AES-GCM encrypted.
         */
        data class VehiclePosition(
            val debugId: String,
            val encrypted: String,
            val iv: String,
            val tag: String,
        ) : Payload
    }
}
