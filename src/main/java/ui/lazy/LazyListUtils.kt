/*
 * Reports whether a lazy list's visible window reaches its last item.
 */
package ui.lazy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
public fun LazyListState.isLastItemShown(items: kotlinx.collections.immutable.ImmutableList<*>): Boolean {
    // Keyed on items, so a new list instance rebuilds the derived state.
    val isShown = remember(items) {
        derivedStateOf {
            val lastVisibleItem = (outer@{
                val firstVisibleItemIndex = firstVisibleItemIndex
                // This is one past the last visible index: first 8 with 3 visible gives 11, which
                // reaches a total of 11.
                val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.size + firstVisibleItemIndex
                layoutInfo.totalItemsCount?.let {
                    if (lastVisibleItemIndex >= it) return@outer firstVisibleItemIndex >= 0 && !items.isEmpty()
                }
                return@outer false
            })()
            lastVisibleItem
        }
    }
    return isShown.value
}
