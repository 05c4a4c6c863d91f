// Stand-in for the app's backend ("Stellwerk" passenger API), the push devices: POST devices registers the
// phone's push token for the user (ApiDeviceRequest {token, supports_encrypted_notifications,
// supports_fetching_notifications} -> ApiDeviceResponse {id, token}). A token belongs to one user at a time: the last
// one who registered it. A backend that takes no push devices refuses with 406, which the app doesn't retry.
package server

import java.util.UUID

class Devices {
    class Device(val id: String, val token: String, val userId: String, val encrypted: Boolean, val fetching: Boolean)

    /** False: this backend takes no push devices (406). A test may switch it off. */
    @Volatile var accepting = true

    /** How many registrations were refused. */
    @Volatile var refused = 0

    private val byToken = LinkedHashMap<String, Device>()

    /** The tokens registered for the user [userId]. */
    @Synchronized
    fun tokens(userId: String): List<String> = byToken.values.filter { it.userId == userId }.map { it.token }

    @Synchronized
    fun register(user: User, fields: Fields): Map<String, Any?> {
        if (!accepting) {
            refused++
            throw ApiException(406, "devices_not_accepted", "Push devices are not accepted")
        }
        val token = fields.string("token").ifBlank { throw ApiException(422, "parameter_invalid", "token is blank") }
        val device = Device(byToken[token]?.id ?: UUID.randomUUID().toString(), token, user.id,
            fields.optBoolean("supports_encrypted_notifications") ?: false, fields.optBoolean("supports_fetching_notifications") ?: false)
        byToken[token] = device
        return mapOf("id" to device.id, "token" to device.token)
    }
}
