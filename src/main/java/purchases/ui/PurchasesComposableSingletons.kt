/*
 * Keeps two lazy-list item lambdas as single stored instances, so each getter returns the same
 * object on every call. One draws the header with the purchases title, and the other draws a
 * spacer for the navigation bar inset.
 */
package purchases.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.text.TextRef
import purchases.R

internal object PurchasesComposableSingletons {
    private val firstItemLambda: @Composable LazyItemScope.() -> Unit = {
        headerItem(
            title = TextRef.ofResource(R.string.purchases_title)
        )
    }
    /**
     * navigationBarsPadding gives this otherwise empty spacer a height equal to the navigation bar
     * inset.
     */
    private val secondItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .navigationBarsPadding()
        )
    }

    public fun getFirstItemLambda(): @Composable LazyItemScope.() -> Unit = firstItemLambda

    public fun getSecondItemLambda(): @Composable LazyItemScope.() -> Unit = secondItemLambda
}
