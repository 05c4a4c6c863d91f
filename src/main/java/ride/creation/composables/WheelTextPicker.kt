/*
 * Shows a three-row wheel of strings that snaps to one entry at a time and reports the entry in
 * the middle row once scrolling stops. The list state drives a derived selected index, the snap
 * fling and a scrolling flag that restarts the reporting effect; the index feeds both the row
 * alpha and the callback.
 */
package ride.creation.composables

import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

@Composable
fun WheelTextPicker(
    texts: ImmutableList<String>,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.h5,
    color: Color = MaterialTheme.colors.surface,
    onScrollFinished: (selectedIndex: Int) -> Unit,
) {
    val listState = rememberLazyListState()
    // Only a change of index recomposes the rows, not every scroll pixel. The 36 dp top padding
    // puts the item at the scroll position in the middle row, e.g. index 2 after snapping two rows
    // down.
    val selectedIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Snapping makes a fling settle with one whole entry in the middle row.
    val flingBehavior = rememberSnapFlingBehavior(remember(listState) { SnapLayoutInfoProvider(listState) })
    val isScrolling = listState.isScrollInProgress

    // Three 36 dp rows make 108 dp, and the 36 dp padding at each end lets the first and last
    // entries reach the middle row.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp * 3),
        state = listState,
        contentPadding = PaddingValues(vertical = 36.dp),
        flingBehavior = flingBehavior,
    ) {
        itemsIndexed(texts) { index, text ->
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                color = color.copy(alpha = resolveAlpha(index, selectedIndex)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle,
            )
        }
    }

    // Reruns when a scroll starts or ends, or when texts changes; on first composition it reports
    // index 0.
    LaunchedEffect(isScrolling, texts) {
        // This skips the run that starts a scroll and any run with an empty list.
        if (listState.isScrollInProgress.not() && texts.isNotEmpty()) {
            onScrollFinished(selectedIndex)
        }
    }
}

// The selected entry is shown opaque, all others dimmed.
@Composable
private fun resolveAlpha(index: Int, selectedIndex: Int): Float = if (index == selectedIndex) 1f else 0.5f
