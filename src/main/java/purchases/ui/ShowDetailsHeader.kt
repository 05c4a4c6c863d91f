package purchases.ui

import androidx.compose.runtime.Composable
import app.text.TextRef

/** [showDetailsHeader] under the name and parameter names the failed purchase sheet uses. */
@Composable
fun ShowDetailsHeader(
    title: TextRef?,
    description: TextRef?,
    date: String,
    time: String,
    onCloseClicked: () -> Unit,
) = showDetailsHeader(title, description, date, time, onCloseClicked)
