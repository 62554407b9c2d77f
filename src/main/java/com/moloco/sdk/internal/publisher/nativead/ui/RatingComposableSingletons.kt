package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object RatingComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        Column {
            // Calls pass out-of-range values, rating above maxRating and a negative rating, so
            // each rendering path gets exercised side by side.
            rememberRatingComposable(rating = 3, maxRating = 5) {}
            NativeSubtitleTextTest()
            NativeSubtitleText(rating = 6, maxRating = 4, onClick = null)
            NativeSubtitleTextTest()
            RatingRow(rating = -1, maxRating = 6) {}
            NativeSubtitleTextTest()
        }
    }
}
