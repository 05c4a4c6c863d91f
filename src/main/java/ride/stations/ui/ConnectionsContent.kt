/*
 * Builds a pull-to-refresh connections screen from a ConnectionsTab state. The screen shows the
 * starting station and drop-off time, then a downward arrow, then either a centered empty message
 * or a lazy list of schedules. Refresh is driven from outside: the gesture calls onRefresh, and
 * the spinner follows tab.isRefreshing until the state reports otherwise.
 */
package ride.stations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.text.compose.resolve
import stations.R
import app.schedule.StationsViewState
import app.text.TextRef
import app.theme.AppTheme

private val EmptyStatePadding = 96.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConnectionsContent(tab: StationsViewState.Tab.ConnectionsTab, modifier: Modifier = Modifier, onRefresh: () -> Unit) {
    // The refreshing flag is taken from the tab on every recomposition, so the indicator is hidden
    // only when the caller's state clears isRefreshing, not when the gesture ends.
    val pullRefreshState = rememberPullRefreshState(refreshing = tab.isRefreshing, onRefresh = onRefresh)
    val scrollState = rememberScrollState()
    Box(
        modifier = modifier.pullRefresh(pullRefreshState),
    ) {
        // verticalScroll makes this column a nested-scroll source, so a drag can reach the
        // pullRefresh modifier even when only the empty state is shown.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
        ) {
            StartingPointContent(
                tab.stationName,
                tab.dropOffTime,
                Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )
            Icon(
                imageVector = Icons.Default.ArrowDownward,
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // weight(1f) gives the empty state or list all height left below the header and arrow.
            if (tab.schedules.isEmpty()) {
                EmptyState(Modifier.weight(1f).fillMaxWidth())
            } else {
                LazyColumn(
                    modifier = Modifier.weight(1f),
                ) {
                    buildConnectionsList(tab)
                }
            }
        }
        // The indicator is drawn after the Column inside the Box, so it overlays the content at
        // the top center instead of pushing it down.
        PullRefreshIndicator(
            refreshing = tab.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

private fun LazyListScope.buildConnectionsList(tab: StationsViewState.Tab.ConnectionsTab) {
    // Each row and its divider share one Column so they form a single lazy item. With three
    // schedules, dividers follow indices 0 and 1 only.
    itemsIndexed(tab.schedules) { index, schedule ->
        Column {
            ConnectionItem(schedule, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
            // No divider below the last connection
            if (index != tab.schedules.lastIndex) {
                Divider(
                    color = AppTheme.colors.divider,
                    thickness = 0.25.dp,
                )
            }
        }
    }
    // A trailing blank item of EmptyStatePadding (96dp) height follows the last row.
    item {
        Box(
            Modifier
                .fillMaxWidth()
                .height(EmptyStatePadding),
        )
    }
}

@Composable
private fun EmptyState(modifier: Modifier = Modifier) {
    // Arrangement.Center centers the text and spacer together, so the 96dp spacer lifts the
    // message 48dp above the true center of the area.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.connections_empty),
            style = MaterialTheme.typography.body1,
        )
        Spacer(Modifier.height(EmptyStatePadding))
    }
}

@Composable
private fun StartingPointContent(
    stationName: TextRef,
    dropOffTime: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified skips tinting, so the drawable keeps its own colors instead of the
        // current content color.
        Icon(
            painter = painterResource(R.drawable.ic_starting_point),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
        Spacer(Modifier.width(16.dp))

        Column {
            // The TextRef is resolved during composition and then uppercased with Kotlin's
            // locale-invariant uppercase().
            Text(
                text = stationName.resolve().uppercase(),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
            )
            Text(
                text = dropOffTime,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
