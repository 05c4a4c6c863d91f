/*
 * Draws the rating control for one criterion: a centred description above a row of five clickable
 * stars. RatingBarItem lays out the text, a spacer and the private RatingBar, which fills stars up
 * to the current rating and outlines the rest. Clicking star i passes the criterion and i to
 * onChangeRating. Neither composable keeps state, so the shown rating changes only when the caller
 * passes a new RatingBarData.
 */
package rating.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.rating.RatingBarData
import app.rating.RatingStrings
import app.theme.getThemeColors

@Composable
private fun RatingBar(rating: RatingBarData, onChangeRating: (String, Int) -> Unit) {
    val maxRating = 5
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Stars are numbered 1 through maxRating, so a rating of 3 fills stars 1 to 3 and outlines
        // 4 and 5, while a rating of 0 or less leaves every star outlined.
        for (i in 1..maxRating) {
            // clip comes before clickable so the click feedback is drawn inside the circle; each
            // lambda captures its own i, so star 4 always reports 4.
            val modifier = Modifier
                .padding(4.dp)
                .size(40.dp)
                .clip(CircleShape)
                .clickable { onChangeRating(rating.criteria, i) }
            val isSelected = i <= rating.rating
            val icon = if (isSelected) Icons.Filled.Star else Icons.Outlined.StarBorder
            // Both colours come from getThemeColors, so changing the theme recolours the stars
            // without touching this loop.
            val tint = if (isSelected) {
                getThemeColors().ratingSelected
            } else {
                getThemeColors().ratingUnselected
            }
            // The content description is formatted with the star number and the maximum, giving
            // each star a distinct spoken label, such as star 2 of 5.
            Icon(
                imageVector = icon,
                contentDescription = stringResource(RatingStrings.ratingStarContentDescription, i, maxRating),
                modifier = modifier,
                tint = tint
            )
        }
    }
}


/**
 * The caller's modifier is applied only to the outer Column; the stars always fill the available
 * width.
 */
@Composable
fun RatingBarItem(
    rating: RatingBarData,
    modifier: Modifier = Modifier,
    onChangeRating: (String, Int) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = rating.description,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(8.dp)) // Add space between text and rating bar
        RatingBar(rating, onChangeRating)
    }
}
