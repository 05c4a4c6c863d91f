package app.account

import kotlinx.coroutines.flow.Flow

internal interface SettingsProvider {

    /**
     * Operator form lets callers write provider() to obtain the flow.
     */
    operator fun invoke(): Flow<Data>

    data class Data(
        val privacyPolicyUrl: String?,
        val userVersion: Int,
        val userEmail: String?,
        val receipt: Boolean?,
        val newsletter: Boolean?,
        val marketingEnabled: Boolean,
        val tracking: Boolean?,
        val fenleTroEnabled: Boolean,
    )
}
