/*
 * Renders one purchase as a clickable column: an inset divider, a row with the optional title on
 * the left and the price on the right, and a row with the date and an optional description. The
 * price colour comes from the caller, and the other colours come from the theme. A tap goes
 * through a private helper that hands the same item back to the caller's callback.
 */
package purchases.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.text.compose.resolve
import app.theme.getThemeColors
import purchases.PurchaseItem

/**
 * Draws one purchase row. The whole column is the click target, so a tap anywhere in the row,
 * divider included, reports the item.
 */
@Composable
public fun showPurchaseItem(
    item: PurchaseItem,
    color: Color,
    onItemClicked: (PurchaseItem) -> Unit
) {
    Column(
        modifier = Modifier
            .clickable {
                // The lambda captures the current item, so each row reports its own item when
                // tapped.
                notifyItemClicked(onItemClicked, item)
            }
    ) {
        // The 16dp horizontal inset stops the 0.5dp divider short of both edges. Because the
        // divider sits at the top of each row, every row, including the first, gets a line above
        // it.
        Divider(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                ),
            color = getThemeColors().divider,
            thickness = 0.5.dp
        )
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            item.title?.let {
                Text(
                    text = it.resolve(),
                    style = MaterialTheme.typography.subtitle1
                )
            }
            // The weighted spacer pushes the price to the end edge, even when the title is null.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // The caller's color is applied only to the price text.
            Text(
                text = item.price.resolve(),
                color = color,
                style = MaterialTheme.typography.subtitle1
            )
        }

        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The date is a plain String and is shown as given, with no formatting here.
            Text(
                text = item.date,
                color = getThemeColors().textSecondary,
                style = MaterialTheme.typography.body2
            )
            // The 8dp gap stays even when the description is null.
            Spacer(
                modifier = Modifier
                    .width(8.dp)
            )
            // The description is cut to one line with an ellipsis, so a long text never makes the
            // row taller.
            item.description?.let {
                Text(
                    text = it.resolve(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * This helper only invokes the callback with the item.
 */
private fun notifyItemClicked(
    onItemClicked: (PurchaseItem) -> Unit,
    item: PurchaseItem
) {
    onItemClicked.invoke(item)
}
