// Stand-in for the ride change stream: POST firebase_tokens gives a user a custom token for the Realtime Database
// (api.AuthToken: custom_token, partner_id), and the database's REST form, GET /user/<userId>/rides/<rideId>.json
// ?auth=<token> (stubs/firebase polls it), answers the ride's change entry (DefaultEntry: debug_id, randomized_value,
// updated_at), which changes with the ride's version and status. A token of another user is refused (401).
// The token's partner_id is the user's key (base64, 16 bytes) and GET .../rides/<rideId>/vehicle_position.json
// answers where the ride's vehicle is ({lat, lng, heading}), AES-GCM encrypted with it (VehiclePositionEntry). Ride series
// and ticket vouchers have their change entries too.
package server

import java.util.UUID

class RideChanges(private val accounts: Accounts, private val rides: Rides) {
    private val tokens = HashMap<String, String>()
    private val keys = HashMap<String, ByteArray>()

    /** POST firebase_tokens: a new custom token for [user]. */
    @Synchronized
    fun token(user: User): Map<String, Any?> {
        val token = "firebase-" + UUID.randomUUID()
        tokens[token] = user.id
        return mapOf("custom_token" to token, "partner_id" to b64(key(user.id)))
    }

    /** The database's answer for [path] (user/<userId>/rides/<rideId>) with [auth]: status to JSON body. */
    @Synchronized
    fun read(path: String, auth: String?, purchases: Purchases, series: RideSeries, ticketing: Ticketing): Pair<Int, Any?> {
        val parts = path.removePrefix("/").removeSuffix(".json").split('/')
        val position = parts.size == 5 && parts[4] == "vehicle_position"
        val voucher = parts.size == 5 && parts[2] == "ticketing" && parts[3] == "vouchers"
        if ((parts.size != 4 && !position && !voucher) || parts[0] != "user" || parts[2] !in setOf("rides", "purchases", "ride_series", "ticketing")) {
            return 404 to mapOf("error" to "Not found")
        }
        if (auth == null || tokens[auth] != parts[1]) return 401 to mapOf("error" to "Permission denied")
        val user = accounts.users().first { it.id == parts[1] }
        // User/<userId>/purchases/<purchaseId>, the entry of a purchase being settled
        if (parts[2] == "purchases") return 200 to purchases.change(user, parts[3])
        // User/<userId>/ride_series/<seriesId>; User/<userId>/ticketing/vouchers/<voucherId>
        if (parts[2] == "ride_series") return 200 to series.change(user, parts[3])
        if (voucher) return 200 to ticketing.change(user, parts[4])
        val ride = rides.byId(user, parts[3]) ?: return 200 to null
        if (position) return 200 to ride.vehicleAt()?.let { encrypted(user.id, ride.id, """{"lat":${it.lat},"lng":${it.lng},"heading":90.0}""") }
        return 200 to mapOf("debug_id" to ride.id, "randomized_value" to "${ride.version}-${ride.status}", "updated_at" to "v${ride.version}")
    }

    private fun key(userId: String) = keys.getOrPut(userId) { ByteArray(16).also { java.security.SecureRandom().nextBytes(it) } }

    private fun b64(bytes: ByteArray) = java.util.Base64.getEncoder().encodeToString(bytes)

    /** [json] sealed with the user's key: cipher text, IV and the 16-byte GCM tag, each base64. */
    private fun encrypted(userId: String, debugId: String, json: String): Map<String, Any?> {
        val iv = ByteArray(12).also { java.security.SecureRandom().nextBytes(it) }
        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(key(userId), "AES"), javax.crypto.spec.GCMParameterSpec(128, iv))
        val sealed = cipher.doFinal(json.toByteArray())
        return mapOf("debug_id" to debugId, "encrypted_gcm" to b64(sealed.copyOf(sealed.size - 16)), "iv_gcm" to b64(iv),
            "tag_gcm" to b64(sealed.copyOfRange(sealed.size - 16, sealed.size)))
    }
}
