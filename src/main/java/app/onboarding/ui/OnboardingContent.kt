/*
 * Draws the onboarding screen: a centered logo, a title, three numbered steps and a centered
 * continue button stacked in a column. The composable keeps no state of its own, and its only
 * output is the onClickContinue callback, which the button invokes. getLogoResourceId finds the
 * logo drawable by name at runtime instead of through a generated R field.
 */
package app.onboarding.ui

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import app.ui.composables.RoundedFilledButton

@Composable
fun OnboardingContent(
    onClickContinue: () -> Unit
) {
    // systemBarsPadding comes first, so the 40, 16 and 16 dp paddings are added inside the status
    // and navigation bar insets rather than overlapping them.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .padding(top = 40.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val context = LocalContext.current
        // Only the logo and the button override the column's Start alignment, so the title and the
        // steps stay left-aligned.
        Image(
            painter = painterResource(
                id = getLogoResourceId(context)
            ),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(32.dp))

        Text(
            text = stringResource(R.string.onboarding_title),
            style = MaterialTheme.typography.h5
        )

        Spacer(modifier = Modifier.height(32.dp))

        Step(
            number = 1,
            textRes = R.string.onboarding_step_1
        )
        Step(
            number = 2,
            textRes = R.string.onboarding_step_2
        )
        Step(
            number = 3,
            textRes = R.string.onboarding_step_3
        )

        // With fill set to false, this weighted spacer may take up to the leftover height but is
        // not forced to fill it.
        Spacer(modifier = Modifier.weight(1f, false))

        RoundedFilledButton(
            stringResource(R.string.onboarding_continue),
            Modifier.align(Alignment.CenterHorizontally)
        ) { onClickContinue() }
    }
}


/**
 * Lays out one numbered row: the number on a 22 dp accent circle, then the step text after a 32 dp
 * gap. Because defaultMinSize wraps the padding, each row is at least 56 dp tall with its 8 dp
 * vertical padding included.
 */
@Composable
private fun Step(
    number: Int,
    @StringRes
    textRes: Int
) {
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 56.dp)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box stacks its children and centers them, so the number text sits over the middle of
        // the empty circle.
        Box(
            contentAlignment = Alignment.Center
        ) {
            Surface(
                modifier = Modifier.size(22.dp),
                shape = CircleShape,
                color = getThemeColors().accent
            ) { }
            Text(
                text = number.toString(),
                color = getThemeColors().onAccent
            )
        }

        Spacer(modifier = Modifier.width(32.dp))
        Text(
            text = stringResource(textRes)
        )
    }
}

/**
 * Looks up the drawable named onboarding_logo in the app's own package at runtime, and
 * Resources.getIdentifier returns 0 when no such drawable exists.
 */
@DrawableRes
private fun getLogoResourceId(context: Context): Int {
    val themeStr = "onboarding_logo"
    return context.resources.getIdentifier(
        themeStr,
        "drawable",
        context.packageName
    )
}
