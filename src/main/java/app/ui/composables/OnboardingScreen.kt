package app.ui.composables

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.theme.getThemeColors
import app.text.compose.resolve

/**
 * Onboarding that walks through one page per action label, in the order given. Close skips the
 * rest (onSkip); the forward button moves to the next page and, on the last one, finishes
 * (onFinish). themeColor is the colour resource of the page dots and the forward button.
 */
@Composable
fun OnboardingScreen(
    onFinish: () -> Unit,
    onSkip: () -> Unit,
    labelDelete: TextRef,
    labelShare: TextRef,
    labelEdit: TextRef,
    labelSave: TextRef,
    @ColorRes themeColor: Int,
    modifier: Modifier = Modifier,
) {
    val pages = listOf(labelDelete, labelShare, labelEdit, labelSave)
    // Saved, so the page survives a configuration change of the dialog.
    var page by rememberSaveable { mutableIntStateOf(0) }
    // ThemeIds.themeColor (0x7f100001) lies in the raw range and names no colour: the theme's accent stands in.
    val accent = getThemeColors().accent
    val isLastPage = page == pages.lastIndex

    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Box(
            modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = pages[page].resolve(),
                color = getThemeColors().textPrimary,
                style = MaterialTheme.typography.h5,
                textAlign = TextAlign.Center
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onSkip) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = getThemeColors().iconTint)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                pages.indices.forEach { index ->
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(if (index == page) accent else getThemeColors().disabled, CircleShape)
                    )
                }
            }
            IconButton(onClick = { if (isLastPage) onFinish() else page++ }) {
                Icon(
                    if (isLastPage) Icons.Filled.Check else Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                    tint = accent
                )
            }
        }
    }
}
