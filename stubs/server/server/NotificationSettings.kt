// Stand-in for the app's backend ("Stellwerk" passenger API), notification settings: the kinds of notification the
// provider sends and the channels ("sms", "email") each goes by (GET notification_settings/available and /defaults,
// ApiProviderNotificationSettingsResponse), and each user's own choice (GET notification_settings, PATCH
// notification_settings/{id} with ApiUpdateUserNotificationSettingsRequest {name, channels}), whose id is its name.
package server

/** A kind of notification the provider sends ([name], e.g. "ride_notifications") by [channels]; [defaults] are on until the user chooses. */
data class NotificationSetting(val name: String, val channels: List<String>, val defaults: List<String> = channels)

class NotificationSettings {
    private val chosen = HashMap<String, MutableMap<String, List<String>>>()

    fun available(provider: Provider) = provider.notificationSettings.map { json("provider_notification_setting", it.name, it.channels) }

    fun defaults(provider: Provider) = provider.notificationSettings.map { json("provider_notification_setting", it.name, it.defaults) }

    /** The user's settings, the provider's defaults until the user changes them. */
    fun of(user: User, provider: Provider) = settings(user, provider).map { (name, channels) -> json("user_notification_setting", name, channels) }

    /** The user's setting [id] now goes by the request's channels, which must be among those the provider offers for it. */
    fun update(user: User, provider: Provider, id: String, fields: Fields): Map<String, Any?> {
        val offered = provider.notificationSettings.firstOrNull { it.name == id } ?: throw ApiException(404, "not_found", "No notification setting $id")
        val channels = fields.list("channels").map { it as? String ?: throw ApiException(422, "parameter_invalid", "channels must be strings") }
        channels.firstOrNull { it !in offered.channels }?.let { throw ApiException(422, "channel_unavailable", "$id can't be sent by $it") }
        settings(user, provider)[id] = channels.distinct()
        return json("user_notification_setting", id, channels.distinct())
    }

    private fun settings(user: User, provider: Provider) =
        chosen.getOrPut(user.id) { provider.notificationSettings.associateTo(LinkedHashMap()) { it.name to it.defaults } }

    private fun json(type: String, name: String, channels: List<String>) = mapOf("id" to name, "type" to type, "name" to name, "channels" to channels)
}
