package purchases.ui

import androidx.compose.runtime.Composable
import purchases.PurchasesViewState

/**
 * The purchases list of the purchases screen: a tap reports the purchase id, a pull refreshes and
 * reaching the end loads more.
 */
@Composable
fun PurchasesList(
    state: PurchasesViewState,
    onItemClicked: (String) -> Unit,
    actionHelp: () -> Unit,
    actionTerms: () -> Unit,
) = PurchasesContent(
    viewState = state,
    onItemClicked = { item -> onItemClicked(item.id) },
    onRefresh = actionHelp,
    onEndOfListReached = actionTerms,
)
