package appearance

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.isDarkMode

/**
 * Whether the app currently shows its dark theme.
 */
@Composable
fun isDarkMode(): Boolean = LocalContext.current.isDarkMode()
