/*
 * Renders a station's detail tab as a scrolling column with a headline name, a full-width photo,
 * and then icon-and-text rows for the name, the location and, when set, a description.
 * DetailsContent reads every value from the DetailsTab state. It hands each text row to InfoText,
 * which resolves the TextRef during composition, and the photo URL to StationImage, which loads it
 * asynchronously. The only state held here is the remembered scroll position.
 */
package ride.stations.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.schedule.R
import app.schedule.StationsViewState
import app.text.TextRef
import app.text.compose.resolve
import app.theme.themeColors
import coil.compose.AsyncImage
import androidx.compose.material.icons.Icons

@Composable
fun DetailsContent(
    state: StationsViewState.Tab.DetailsTab,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered, so recomposing with a new DetailsTab keeps the current
    // scroll offset instead of jumping back to the top.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = state.stationName.resolve(),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.h5,
        )

        StationImage(
            url = state.stationImageUrl,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(Modifier.height(32.dp))

        // The station name appears twice: once as the h5 headline above, and again here as an icon
        // row.
        InfoText(
            text = state.stationName,
            icon = Icons.Default.Place,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        Spacer(Modifier.height(32.dp))

        InfoText(
            text = state.locationText,
            icon = Icons.Default.LocationOn,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        // The description block is only shown when a description is present
        val description = state.description
        // The description is copied into a local first so that this null check smart-casts it to a
        // non-null TextRef. The 32.dp gap sits inside the branch, so a missing description leaves
        // no trailing space after the location row.
        if (description != null) {
            Spacer(Modifier.height(32.dp))

            InfoText(
                text = description,
                icon = Icons.Outlined.Info,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}

@Composable
private fun InfoText(
    text: TextRef,
    icon: ImageVector,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With contentDescription set to null, screen readers skip the icon and announce only the
        // text beside it.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = themeColors().iconTint,
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = text.resolve(),
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
private fun StationImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // The same placeholder drawable is painted both while the URL loads and when loading fails.
    // Crop fills the given width by trimming the image rather than letterboxing it.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(R.drawable.station_image_placeholder),
        error = painterResource(R.drawable.station_image_placeholder),
        contentScale = ContentScale.Crop,
    )
}
