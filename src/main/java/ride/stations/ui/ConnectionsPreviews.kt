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
import st.StatusIcon
import yr.TransportMode

internal object ConnectionsPreviews {

    @Preview
    @Composable
    private fun connectionItemPreview() {
        // The context is taken here because the Toast cannot read it inside the callback.
        val context = LocalContext.current

        // An empty stops list previews the screen with no rows.
        val connections = StationsViewState.Tab.Connections(
            name = TextRef.ofString("The Welle Station"),
            timestamp = "10:10",
            echoTube = false,
            stops = persistentListOf()
        )

        val onRefresh = {
            Toast.makeText(context, "Event onRefresh received", Toast.LENGTH_LONG).show()
        }

        ConnectionsContent(connections = connections, onRefresh = onRefresh)
    }

    @Preview
    @Composable
    private fun connectionsPreview() {
        val context = LocalContext.current

        // The two stops differ in mode, status and platform. The second has the same start and end
        // time.
        val connections = StationsViewState.Tab.Connections(
            name = TextRef.ofString("The Welle Station"),
            timestamp = "10:10",
            echoTube = false,
            stops = persistentListOf(
                ScheduleData(
                    mode = TransportMode.TRAIN,
                    time = "12:30",
                    endTime = "12:45",
                    status = StatusIcon.DELAYED,
                    line = "S3",
                    destination = "Bad Homburg",
                    platform = "1"
                ),
                ScheduleData(
                    mode = TransportMode.TRAM,
                    time = "12:40",
                    endTime = "12:40",
                    status = StatusIcon.ON_TIME,
                    line = "S3",
                    destination = "Frankfurt Hbf",
                    platform = "2"
                )

            )
        )

        val onRefresh = {
            Toast.makeText(context, "Event onRefresh received", Toast.LENGTH_LONG).show()
        }

        ConnectionsContent(connections = connections, onRefresh = onRefresh)
    }

    /**
     * The lambda is kept in the object, so getDividerItemLambda returns the same instance each
     * time. The spacer is as tall as the navigation bar, which keeps the last item clear of it.
     */
    private val dividerItemLambda: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(Modifier.navigationBarsPadding())
    }

    fun getDividerItemLambda() = dividerItemLambda
}
