/*
 * Declares a suspend browser-switch launch that yields a Flow of results, and the closed set of
 * outcomes that Flow can emit.
 */
package app.payment6

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow

interface BrowserSwitcher {
    suspend fun launch(activity: FragmentActivity, payPalRequest: String): Flow<BrowserSwitchResult>

    sealed interface BrowserSwitchResult {
        data object Completing : BrowserSwitchResult

        // Only the success outcome carries data: the secure element and nonce strings.
        data class Success(val secureElement: String, val nonce: String) : BrowserSwitchResult

        data object Error : BrowserSwitchResult

        data object NoBrowserResult : BrowserSwitchResult

        data object UserCancelled : BrowserSwitchResult
    }
}
