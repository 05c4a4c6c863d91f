/*
 * Chooses the body for one station tab by its type. A ConnectionsTab goes to ConnectionsContent
 * along with the refresh callback. A DetailsTab goes to DetailsContent, which takes no callback,
 * so onRefresh goes unused in that case. The lowercase sectionContent only forwards its arguments
 * here.
 */
package ride.stations.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.schedule.StationsViewState

@Composable
fun SectionContent(
    state: StationsViewState.Tab,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
) {
    when (state) {
        is StationsViewState.Tab.ConnectionsTab -> {
            ConnectionsContent(
                tab = state,
                modifier = modifier,
                onRefresh = onRefresh,
            )
        }
        is StationsViewState.Tab.DetailsTab -> {
            DetailsContent(
                state = state,
                modifier = modifier,
            )
        }
    }
}

/** [SectionContent] under the name and parameter name the tabbed pager uses. */
@Composable
fun sectionContent(
    tab: StationsViewState.Tab,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
) = SectionContent(tab, modifier, onRefresh)
