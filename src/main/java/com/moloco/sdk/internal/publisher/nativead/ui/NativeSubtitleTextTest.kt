/*
 * Gives a fixed 4 dp vertical gap as an empty Spacer, with no content, click handling or
 * parameters of its own.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Separator between the sample rows of RatingPreview.
 */
@Composable
internal fun NativeSubtitleTextTest() {
    Spacer(modifier = Modifier.height(4.dp))
}
