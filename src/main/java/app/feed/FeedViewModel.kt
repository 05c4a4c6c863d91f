/*
 * Declares what a feed view model exposes: content state, a loading flow and refresh control.
 */
package app.feed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class FeedViewModel : ViewModel() {
    abstract val content: StateFlow<Any?>

    abstract val loadingState: Flow<Any?>

    abstract fun refresh()

    abstract fun setRefreshing(refreshing: Boolean)
}
