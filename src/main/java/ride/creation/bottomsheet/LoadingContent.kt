/*
 * Shows an indeterminate horizontal progress bar, centred in a box at least 200 dp tall, while
 * content loads.
 */
package ride.creation.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appColors

/**
 * loading state
 *
 * displays a progress indicator
 */
@Composable
fun LoadingContent() {
    Box(
        modifier = Modifier
            .heightIn(min = 200.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Padding comes after fillMaxWidth, so the 16 dp insets on each side are taken out of the
        // full width.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = appColors().primary,
        )
    }
}
