// Stand-in for the ride change stream (C7): POST firebase_tokens gives a user a custom token for the Realtime Database
// (api.AuthToken: custom_token, partner_id), and the database's REST form, GET /user/<userId>/rides/<rideId>.json
// ?auth=<token> (stubs/firebase polls it), answers the ride's change entry (DefaultEntry: debug_id, randomized_value,
// updated_at), which changes with the ride's version and status. A token of another user is refused (401).
package server

import java.util.UUID

class RideChanges(private val accounts: Accounts, private val rides: Rides) {
    private val tokens = HashMap<String, String>()

    /** POST firebase_tokens: a new custom token for [user]. */
    @Synchronized
    fun token(user: User): Map<String, Any?> {
        val token = "firebase-" + UUID.randomUUID()
        tokens[token] = user.id
        return mapOf("custom_token" to token, "partner_id" to "stellwerk-${user.id}")
    }

    /** The database's answer for [path] (user/<userId>/rides/<rideId>) with [auth]: status to JSON body. */
    @Synchronized
    fun read(path: String, auth: String?): Pair<Int, Any?> {
        val parts = path.removePrefix("/").removeSuffix(".json").split('/')
        if (parts.size != 4 || parts[0] != "user" || parts[2] != "rides") return 404 to mapOf("error" to "Not found")
        if (auth == null || tokens[auth] != parts[1]) return 401 to mapOf("error" to "Permission denied")
        val user = accounts.users().first { it.id == parts[1] }
        val ride = rides.byId(user, parts[3]) ?: return 200 to null
        return 200 to mapOf("debug_id" to ride.id, "randomized_value" to "${ride.version}-${ride.status}", "updated_at" to "v${ride.version}")
    }
}
