package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * Preview samples of RatingMedium, stacked in one column with a gap after each row.
 */
internal object RatingPreview {
    val outOfRangeRatings: @Composable () -> Unit = {
        Column {
            // Calls pass out-of-range values, rating above count and a negative rating, so
            // each rendering path gets exercised side by side.
            RatingMedium(rating = 3, count = 5) {}
            NativeSubtitleTextTest()
            // This call also shows a null click action, next to the two rows that pass an empty
            // one.
            RatingMedium(rating = 6, count = 4, onClick = null)
            NativeSubtitleTextTest()
            RatingMedium(rating = -1, count = 6) {}
            NativeSubtitleTextTest()
        }
    }
}
