package ixdafen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import d0.g2_2

internal object CalriVikSingletons {
    /**
     * One lambda instance held by the object for lazy items; it draws only a spacer.
     */
    val ItemContent:
        @Composable
        (
            LazyItemScope.() -> Unit
        ) =
        {
            Spacer(modifier = g2_2.b(Modifier))
        }
}
