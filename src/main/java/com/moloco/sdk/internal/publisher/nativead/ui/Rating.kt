package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

internal val starColor = Color(0xFFFFC700)
private val inactiveStarColor = Color(0xFFD9D9D9)

/**
 * This passes a fixed 15.dp row height to the shared Rating layout; RatingMedium differs only in
 * using 12.dp.
 */
@Composable
internal fun RatingSmall(
    modifier: Modifier = Modifier,
    rating: Int,
    count: Int,
    onClick: (() -> Unit)?,
) = Rating(modifier.height(15.dp), rating, count, onClick)

@Composable
internal fun RatingMedium(
    modifier: Modifier = Modifier,
    rating: Int,
    count: Int,
    onClick: (() -> Unit)?,
) = Rating(modifier.height(12.dp), rating, count, onClick)

/**
 * Displays a horizontal row of star icons to show a rating.
 *
 * The component renders a number of stars equal to [count], with the first [rating] stars
 * marked as "filled" to indicate the rating.
 *
 * Example Usage:
 *
 * ```
 * Rating(
 *     modifier = Modifier.padding(4.dp),
 *     rating = 4,
 *     count = 5,
 *     onClick = {},
 * )
 * ```
 *
 * @param modifier Modifier for styling or layout customization of the Rating row.
 * @param rating The number of stars to fill, representing the rating (e.g., 4 out of 5).
 * @param count The total number of stars to display.
 * @param onClick Invoked when the rating row is clicked.
 */
@Composable
private fun Rating(
    modifier: Modifier = Modifier,
    rating: Int,
    count: Int,
    onClick: (() -> Unit)?,
) {
    // onClick is attached to the row's modifier through clickModifier; Star itself takes no click
    // handler.
    Row(
        modifier = modifier.clickModifier(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The range is empty when count is zero or negative, so nothing is drawn. A rating above
        // count fills every star, and a rating of zero or below fills none.
        for (index in 1..count) {
            Star(filled = index <= rating)
            // Spacers go only between stars, so count = 5 gives four 1.dp gaps and the row is five
            // stars plus 4.dp wide.
            if (index != count) {
                Spacer(modifier = Modifier.width(1.dp))
            }
        }
    }
}

@Composable
private fun Star(
    modifier: Modifier = Modifier,
    filled: Boolean,
) {
    // Both states use the same drawable, so only the tint tells filled stars from empty ones.
    Icon(
        painter = painterResource(id = com.moloco.sdk.R.drawable.moloco_star),
        contentDescription = "rating star",
        modifier = modifier,
        tint = if (filled) starColor else inactiveStarColor,
    )
}

@Composable
@Preview(showBackground = true)
private fun StarPreview() {
    MaterialTheme {
        SpacerS()

        Row(
            modifier = Modifier.background(Color.White),
        ) {
            RatingMedium(
                modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                rating = 4,
                count = 5,
            ) {}
        }

        Row(
            modifier = Modifier.background(Color.White),
        ) {
            RatingSmall(
                modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                rating = 4,
                count = 5,
            ) {}
        }
    }
}

@Composable
private fun SpacerS() {
    Spacer(modifier = Modifier.height(80.dp))
}
