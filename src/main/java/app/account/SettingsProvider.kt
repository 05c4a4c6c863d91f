/*
 * Declares a source of user settings: invoking the provider yields a flow of results, each holding
 * either a settings snapshot or a Status failure.
 */
package app.account

import app.result.Result
import app.status.Status
import kotlinx.coroutines.flow.Flow

internal interface SettingsProvider {

    operator fun invoke(): Flow<Result<UserSettings, Status>>

    data class UserSettings(
        val privacyPolicyUrl: String?,
        val userVersion: Int,
        val userEmail: String?,
        val receipt: Boolean?,
        val newsletter: Boolean?,
        val marketingEnabled: Boolean,
        val tracking: Boolean?,
        val fenleTroEnabled: Boolean,
    ) {
        // Both getters simply read the matching constructor fields.
        val isMarketingEnabled: Boolean get() = marketingEnabled

        val isFenleTroEnabled: Boolean get() = fenleTroEnabled
    }
}
