/*
 * Lays the redeemed promo codes out in one lazy column: a row per code with its resolved title
 * and, when present, its description, then one footer.
 */
package lanrodex

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.promos.RedeemedPromoCode
import app.text.compose.resolve
import kotlinx.collections.immutable.ImmutableList
import ui.list.ListItemWithIcon

/**
 * The redeemed promo codes, one list item each, followed by a footer clear of the navigation bar.
 */
@Composable
internal fun PromoCodesListContent(
    promos: ImmutableList<RedeemedPromoCode>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        // Rows are keyed by promo id, so each row's state follows its promo across list changes;
        // duplicate ids make the lazy list throw.
        items(promos, key = { it.id }) { promo ->
            ListItemWithIcon(
                secondaryText = promo.description?.let { description -> @Composable { Text(description.resolve()) } },
                singleLineSecondaryText = promo.singleLineDescription,
            ) {
                Text(promo.title.resolve())
            }
        }
        // Added after the rows, so the footer stays last, and it is still shown when the list is
        // empty.
        item(content = PromosListContentSingletons.itemLambda)
    }
}
