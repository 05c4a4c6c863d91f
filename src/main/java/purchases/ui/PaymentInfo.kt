/*
 * Draws one payment method as a row: an optional icon, the title, and the price pushed to the
 * row's end.
 */
package purchases.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.text.compose.resolve
import purchases.PurchaseItem

@Composable
fun PaymentInfo(item: PurchaseItem.Past.PaymentInfo) {
    Row(
        modifier = Modifier.padding(start = 24.dp, end = 32.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon resource, both the icon and its 4dp gap are left out, so the title
        // starts at the 24dp padding.
        item.iconRes?.let {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = it),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = item.title.resolve(),
            style = MaterialTheme.typography.subtitle1
        )
        // The weighted spacer takes all free width in the Row, which keeps the price at the end
        // edge whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = item.price.resolve(),
            style = MaterialTheme.typography.body2
        )
    }
}
