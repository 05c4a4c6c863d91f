/*
 * Keeps composable lambdas in a singleton so each is built once and reused. It provides an empty
 * actions slot for top app bars and a private preview whose loading flag and title live in
 * remembered state.
 */
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import app.brand.GoogleBrand

internal object TopAppBarSingletons {
    /**
     * Callers that need no actions share this one no-op lambda instead of allocating a new one
     * each time.
     */
    val emptyTopBarContent: @Composable (RowScope.() -> Unit) = {}
    /**
     * A null description means the icon itself is not announced.
     */
    private val menuIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(GoogleBrand.menuIcon),
            contentDescription = null
        )
    }
    /**
     * Each tap on the menu action flips loading between false and true. A navigation click sets a
     * fixed title, so later clicks change nothing.
     */
    private val topAppBarPreview: @Composable () -> Unit = {
        var title: String by remember { mutableStateOf("TopAppBar") }
        var state by remember { mutableStateOf(false) }

        TopAppBar(
            title = title,
            loading = state,
            actions = {
                IconButton(
                    onClick = {
                        state = !state
                    },
                    content = menuIcon
                )
            },
            onClickNavigation = {
                title = "Navigation got clicked"
            }
        )
    }
}
