/*
 * Declares a suspending source of marketing configuration: an SDK-enabled flag plus user data that
 * may be null.
 */
package marketing

interface MarketingConfigSource {

    data class Configuration(
        val sdkEnabled: Boolean,
        val data: Data?,
    )

    data class Data(
        val airshipNamedUserId: String?,
        val userAllowedMarketing: Boolean,
        val featureEnabled: Boolean,
    )

    suspend fun fetchConfiguration(): Configuration
}
