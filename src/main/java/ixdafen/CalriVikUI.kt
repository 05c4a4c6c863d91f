package ixdafen

import androidx.compose.runtime.Composable
import calrivik.ShopAction
import calrivik.ViewState

/**
 * The product step of the ticket shop: [CalriVikContent], whose every dispatched value is a
 * ShopAction.
 */
@Composable
fun CalriVikUI(
    state: ViewState.Shop,
    onAction: (ShopAction) -> Unit,
) {
    CalriVikContent(state) { if (it is ShopAction) onAction(it) }
}
