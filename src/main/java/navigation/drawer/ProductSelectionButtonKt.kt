/*
 * Draws the drawer row used to switch products: a 24dp logo, the product name and a trailing arrow
 * inside a 48dp-high row that is clickable as a whole. The logo model is chosen from the Avatar
 * and the current dark-mode flag, and a product placeholder icon stands in while it loads, on
 * failure, and when there is no logo.
 */
package navigation.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.flags.Avatar
import app.text.TextRef
import appearance.isDarkMode
import coil.compose.AsyncImage
import commonres.CommonIcons
import app.text.compose.resolve
import app.theme.appColors

@Composable
internal fun ProductSelectionButton(
    productName: TextRef,
    logo: Avatar?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 16dp side padding is also part of the touch target.
    Row(
        modifier = modifier
            .height(48.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is treated as decorative, so it has no content description, and the product
        // name next to it conveys its meaning.
        AsyncImage(
            model = logoImageModel(logo, isDarkMode()),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            placeholder = painterResource(CommonIcons.productPlaceholder),
            error = painterResource(CommonIcons.productPlaceholder),
            alignment = Alignment.Center,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // fillMaxWidth(0.8f) is measured against the width left in the Row, and the name wraps
        // onto at most two lines.
        Text(
            text = productName.resolve(),
            modifier = Modifier.fillMaxWidth(0.8f),
            color = appColors().textPrimary,
            maxLines = 2,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.0.sp,
            ),
        )
        // The weighted spacer takes the leftover width, which keeps the arrow against the end edge
        // even when the name is short.
        Spacer(modifier = Modifier.weight(1f))
        // The arrow uses the same textPrimary tint as the name, so they match in both light and
        // dark themes.
        Icon(
            painter = painterResource(CommonIcons.arrow),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors().textPrimary,
        )
    }
}
