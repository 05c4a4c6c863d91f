/*
 * Resolves a TextRef to its text during composition under the name asString.
 */
package app.ixvilin.seriesdetail

import androidx.compose.runtime.Composable
import app.text.TextRef
import app.text.compose.resolve

@Composable
internal fun TextRef.asString(): String = resolve()
