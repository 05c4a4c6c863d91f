package app.text.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.text.TextRef

/**
 * Resolves the text against the resources of the composition's context.
 */
@Composable
fun TextRef.resolve(): String = resolve(LocalContext.current)
