/*
 * Renders previews of ConnectionsContent for a Connections tab, once with no stops and once with
 * two departures. Each preview wires onRefresh to a toast so the refresh callback can be seen
 * firing. The object also holds a composable list-item lambda that adds a spacer sized to the
 * navigation bar inset, which is handed out through its getter.
 */
package ride.stations.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import app.text.TextRef
import kotlinx.collections.immutable.persistentListOf
import app.schedule.StationsViewState
import app.schedule2.ScheduleData
import android.graphics.Color
import app.core.DrawableIds

internal object ConnectionsPreviews {

    @Preview
    @Composable
    private fun connectionItemPreview() {
        // The context is read here, during composition, because onRefresh runs later as a plain
        // callback where LocalContext cannot be read.
        val context = LocalContext.current

        // An empty stops list shows how the content looks for a station with no departures.
        val connections = StationsViewState.Tab.Connections(
            name = TextRef.ofString("The Welle Station"),
            timestamp = "10:10",
            echoTube = false,
            stops = persistentListOf()
        )

        val onRefresh = {
            Toast.makeText(context, "Event onRefresh received", Toast.LENGTH_LONG).show()
        }

        ConnectionsContent(tab = connections, onRefresh = onRefresh)
    }

    @Preview
    @Composable
    private fun connectionsPreview() {
        val context = LocalContext.current

        val connections = StationsViewState.Tab.Connections(
            name = TextRef.ofString("The Welle Station"),
            timestamp = "10:10",
            echoTube = false,
            stops = persistentListOf(
                ScheduleData(
                    icon = DrawableIds.poiTrain,
                    scheduledDeparture = "12:30",
                    currentDeparture = "12:45",
                    currentTimeColor = Color.RED,
                    name = "S3",
                    direction = "Bad Homburg",
                    platform = "1"
                ),
                ScheduleData(
                    icon = DrawableIds.poiTram,
                    scheduledDeparture = "12:40",
                    currentDeparture = "12:40",
                    currentTimeColor = Color.GREEN,
                    name = "S3",
                    direction = "Frankfurt Hbf",
                    platform = "2"
                )

            )
        )

        val onRefresh = {
            Toast.makeText(context, "Event onRefresh received", Toast.LENGTH_LONG).show()
        }

        ConnectionsContent(tab = connections, onRefresh = onRefresh)
    }

    /**
     * Kept in a field so that every call to the getter returns the same lambda instance.
     */
    private val dividerItemLambda: @Composable LazyItemScope.() -> Unit = @Composable {
        // An otherwise empty Spacer with navigationBarsPadding takes the height of the bottom
        // system bar inset.
        Spacer(Modifier.navigationBarsPadding())
    }

    fun getDividerItemLambda() = dividerItemLambda
}
