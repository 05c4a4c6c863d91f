/*
 * Shows a shuttle picture loaded from a URL with Coil's AsyncImage, using one local drawable both
 * while loading and on error. The content scale is remembered Compose state: it starts as Fit so
 * the placeholder shows whole, and the success callback switches it to Crop, which recomposes the
 * image to fill its bounds.
 */
package vehicle.details.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.text.TextRef
import app.text.compose.resolve
import coil3.compose.AsyncImage
import vehicle.details.R

/**
 * A null shuttleName gives a null description, so the image has no spoken label.
 */
@Composable
public fun shuttleImage(shuttleImageUrl: String, shuttleName: TextRef?, modifier: Modifier = Modifier): Unit {
  // The placeholder keeps its own scale; the loaded image is cropped.
  var contentScale by remember { mutableStateOf(ContentScale.Fit) }

  // Load the shuttle image and update the UI state.
  AsyncImage(
      model = shuttleImageUrl,
      placeholder = painterResource(R.drawable.shuttle_placeholder),
      error = painterResource(R.drawable.shuttle_placeholder),
      alignment = Alignment.Center,
      contentDescription = shuttleName?.resolve(),
      contentScale = contentScale,
      onSuccess = { contentScale = ContentScale.Crop },
      modifier = modifier,
  )
}
