/*
 * Shows purchases in a pull-to-refresh list. Failed purchases come first under their own header,
 * tinted with the error color. Each entry of the purchases map follows under its key as a header.
 * A loading row always ends the list. Scroll position is checked against the grouped purchases to
 * ask the caller for more.
 */
package purchases.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import kotlinx.collections.immutable.toImmutableList
import purchases.PurchaseItem
import purchases.PurchasesViewState
import ui.lazy.isLastItemShown

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PurchasesContent(
    viewState: PurchasesViewState,
    onItemClicked: (PurchaseItem) -> Unit,
    onRefresh: () -> Unit,
    onEndOfListReached: () -> Unit,
) {
    val listState = rememberLazyListState()

    // Only the grouped purchases are passed, flattened in map order. Failed purchases and header
    // rows are not in this list.
    val endOfListReached = listState.isLastItemShown(viewState.purchases.values.flatten().toImmutableList())
    // Keying on the boolean restarts the effect only when the value changes. So onEndOfListReached
    // runs once each time it turns true, not on every recomposition.
    LaunchedEffect(endOfListReached) {
        if (endOfListReached)
            onEndOfListReached()
    }

    // The refresh state follows viewState.isRefreshing, and a pull gesture calls onRefresh.
    val pullRefreshState = rememberPullRefreshState(viewState.isRefreshing, onRefresh)

    Box(modifier = Modifier
        .fillMaxWidth()
        .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            state = listState
        ) {

            // Failed purchases
            if (viewState.failedPurchases.isNotEmpty()) {
                item { headerItem(title = app.text.TextRef.ofResource(app.purchases.R.string.purchases_failed_title)) }
                items(
                    viewState.failedPurchases
                ) { purchase ->
                    showPurchaseItem(
                        purchase,
                        AppTheme.colors.error,
                        onItemClicked
                    )
                }
            }

            // All other purchases
            viewState.purchases.forEach { entry ->
                item {
                    headerItem(entry.key)
                }
                items(
                    entry.value
                ) { purchase ->
                    showPurchaseItem(
                        purchase,
                        AppTheme.colors.onSurface,
                        onItemClicked
                    )
                }
            }

            // This row is added whatever the view state, so the list always ends with it.
            item { app.mapping.LoadingIndicator() }
        }

        // It is declared after the LazyColumn in the Box, so it draws over the list at the top
        // center.
        PullRefreshIndicator(
            viewState.isRefreshing,
            pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
