/*
 * Holds one shared lazy-list item lambda that emits an empty Spacer padded by the navigation bar
 * insets, so it takes up the bar's height.
 */
package ixdafen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object CalriVikSingletons {
    val ItemContent:
        @Composable
        (
            LazyItemScope.() -> Unit
        ) =
        {
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
}
