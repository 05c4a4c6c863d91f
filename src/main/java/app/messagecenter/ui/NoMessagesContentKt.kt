/*
 * Draws the empty-inbox screen: a horizontally centred column holding a muted email icon and
 * centred message text, pushed down from the top by a spacer.
 */
package app.messagecenter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.inbox.InboxStrings
import app.theme.ThemeColors

@Composable
fun NoMessagesContent(modifier: Modifier = Modifier) {
    // The caller's modifier applies only to this column; each child builds its own fresh modifier.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Takes 20% of the column's maximum height constraint, so 800dp of available height gives
        // a 160dp gap above the icon.
        Spacer(modifier = Modifier.fillMaxHeight(0.2f))

        // The icon has no content description, so screen readers get only the text below it.
        Icon(
            modifier = Modifier.size(90.dp),
            imageVector = Icons.Default.Email,
            contentDescription = null,
            tint = ThemeColors.muted
        )

        Spacer(modifier = Modifier.height(48.dp))

        Text(
            style = MaterialTheme.typography.body1,
            text = stringResource(id = InboxStrings.noMessagesText),
            textAlign = TextAlign.Center
        )
    }
}
